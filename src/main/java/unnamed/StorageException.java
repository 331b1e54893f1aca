package unnamed;

public class StorageException {
}
