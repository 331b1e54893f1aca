package unnamed;

public interface Formatter {
}
