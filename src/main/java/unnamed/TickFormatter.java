package unnamed;

public interface TickFormatter {
}
