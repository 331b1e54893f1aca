package unnamed;

public class ScreenSound {
}
