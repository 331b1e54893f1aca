package unnamed;

public class CategoryClickHandler {
}
