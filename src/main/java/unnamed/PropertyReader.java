package unnamed;

public class PropertyReader {
}
