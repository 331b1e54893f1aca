package unnamed;

public class SubcategoryClickHandler {
}
