package unnamed;

public enum CategoryAction {
    CHOOSE_CATEGORY, CHOOSE_SUBCATEGORY, WIKI_ELEMENT;
}
