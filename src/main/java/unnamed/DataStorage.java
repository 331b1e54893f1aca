package unnamed;

public class DataStorage {
}
