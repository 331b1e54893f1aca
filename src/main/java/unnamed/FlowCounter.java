package unnamed;

public class FlowCounter {
}
