package unnamed;

public class FlowMarker {
}
