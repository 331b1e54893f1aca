package unnamed;

public interface MetricsListener {
    void addStartupData(MetricsReporter reporter);

    void addRuntimeData(MetricsReporter reporter);

    boolean isSnooperEnabled();
}
