package unnamed;

public class SelectorCallback {
}
