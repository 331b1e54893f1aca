package unnamed;

/**
 * Opens a subcategory of the wiki screen, then shows its elements.
 */
class SubcategoryClickHandler implements PostProcessor {
    final CategoryScreen screen;
    private final Category2 category;

    SubcategoryClickHandler(CategoryScreen screen, Category2 category) {
        this.screen = screen;
        this.category = category;
    }

    @Override
    public void handle(Stateful stateful) {
        this.category.openSubcategory();
        this.category.activate();
        CategoryScreen.setMode(this.screen, CategoryAction.WIKI_ELEMENT);
        this.screen.initScreen(this.screen.game, this.screen.width, this.screen.height);
    }
}
