package unnamed;

import org.apache.logging.log4j.Logger;

/** Writes the progress that it is told of to a log: texts, warnings and errors at their levels, codes as percentages. */
class LogWriter implements LogSink {
    private final Logger logger;

    LogWriter(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void writeText(String text) {
        this.logger.info(text);
    }

    @Override
    public void writeWarning(String text) {
        this.logger.warn(text);
    }

    @Override
    public void writeError(String text) {
        this.logger.error(text);
    }

    @Override
    public void writeCode(int code) {
        this.logger.info(code + "%");
    }

    @Override
    public void flush() {
    }
}
