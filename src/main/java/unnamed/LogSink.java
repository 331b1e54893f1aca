package unnamed;

/** Receives the progress of a long task: its title, its current step, a percentage and the end. */
public interface LogSink {
    void writeText(String text);

    void writeWarning(String text);

    void writeError(String text);

    void writeCode(int code);

    void flush();
}
