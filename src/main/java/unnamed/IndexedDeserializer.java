package unnamed;

public interface IndexedDeserializer {
}
