package unnamed;

/** An entry of a wiki page step. */
public interface WikiElement {
}
