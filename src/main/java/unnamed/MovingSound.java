package unnamed;

public class MovingSound {
}
