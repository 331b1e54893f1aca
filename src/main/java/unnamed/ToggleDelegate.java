package unnamed;

public class ToggleDelegate {
}
