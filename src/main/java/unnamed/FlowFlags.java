package unnamed;

public class FlowFlags {
}
