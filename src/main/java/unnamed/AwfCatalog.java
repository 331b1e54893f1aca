package unnamed;

public class AwfCatalog {
}
