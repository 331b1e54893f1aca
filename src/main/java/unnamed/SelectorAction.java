package unnamed;

public class SelectorAction {
}
