package unnamed;

public class Rule {
}
