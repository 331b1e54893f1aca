package unnamed;

public class RecipeBuilder {
}
