package unnamed;

public class LayoutException {
}
