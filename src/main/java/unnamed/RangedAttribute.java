package unnamed;

public class RangedAttribute extends NamedEntry5 {
}
