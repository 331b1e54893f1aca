package unnamed;

/**
 * A json adapter for one metadata section, registered under the section's name.
 */
public interface IndexedDeserializer {
    String getIndex();
}
