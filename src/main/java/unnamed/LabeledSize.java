package unnamed;

public class LabeledSize {
}
