package unnamed;

public class TickableSound {
}
