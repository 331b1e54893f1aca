package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the wiki screen: choosing a category, a subcategory, then showing the elements; holds the open ones.
 */
public enum CategoryAction {
    CHOOSE_CATEGORY, CHOOSE_SUBCATEGORY, WIKI_ELEMENT;

    // Non-null: the value under which the screen's loops check their condition first.
    private static String[] categoryNames = new String[0];
    private static ActionStep currentStep;
    private static Category2 openCategory;
    private final List<NamedEntry4> entries = new ArrayList<NamedEntry4>();

    public static String[] getCategoryNames() {
        return categoryNames;
    }

    public static void setCategoryNames(String[] names) {
        categoryNames = names;
    }

    public static ActionStep getCurrentStep() {
        return currentStep;
    }

    public static void select(ActionStep step) {
        currentStep = step;
    }

    public static void open(Category2 category) {
        openCategory = category;
    }

    public void add(NamedEntry4 entry) {
        this.entries.add(entry);
    }
}
