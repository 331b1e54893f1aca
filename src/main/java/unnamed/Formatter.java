package unnamed;

/**
 * Fills a pattern in.
 */
public interface Formatter {
    String format(String pattern);
}
