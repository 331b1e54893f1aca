package unnamed;

public interface ListEntry2 {
}
