package unnamed;

public class MetricsListener {
}
