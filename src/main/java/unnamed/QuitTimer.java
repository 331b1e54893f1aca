package unnamed;

public class QuitTimer {
}
