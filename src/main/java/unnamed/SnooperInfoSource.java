package unnamed;

public interface SnooperInfoSource {
    void addSnooperInfo(MetricsReporter snooper);

    void addSnooperRequiredInfo(MetricsReporter snooper);

    boolean isSnooperEnabled();
}
