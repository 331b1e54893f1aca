package unnamed;

public class ExactRuleFinder {
}
