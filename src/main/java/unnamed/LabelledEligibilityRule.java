package unnamed;

public class LabelledEligibilityRule {
}
