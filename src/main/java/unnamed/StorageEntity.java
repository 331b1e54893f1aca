package unnamed;

public interface StorageEntity {
}
