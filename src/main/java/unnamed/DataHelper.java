package unnamed;

public interface DataHelper {
}
