package unnamed;

/**
 * Opens a category of the wiki screen: runs its step, then shows its subcategories.
 */
class CategoryClickHandler implements PostProcessor {
    final CategoryScreen screen;
    private final ActionStep category;

    CategoryClickHandler(CategoryScreen screen, ActionStep category) {
        this.screen = screen;
        this.category = category;
    }

    @Override
    public void handle(Stateful stateful) {
        this.category.run();
        CategoryScreen.setMode(this.screen, CategoryAction.CHOOSE_SUBCATEGORY);
        this.screen.initScreen(this.screen.game, this.screen.width, this.screen.height);
    }
}
