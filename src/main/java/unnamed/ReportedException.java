package unnamed;

/**
 * An unchecked exception that carries a crash report up to the game loop.
 */
public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        super(report.getDescription(), report.getCause());
        this.report = report;
    }

    public CrashReport getCrashReport() {
        return this.report;
    }

    @Override
    public Throwable getCause() {
        return this.report.getCause();
    }

    @Override
    public String getMessage() {
        return this.report.getDescription();
    }
}
