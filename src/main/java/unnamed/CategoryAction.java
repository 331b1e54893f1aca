package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The steps of the wiki screen: choosing a category, a subcategory, then showing the elements; holds the open ones.
 */
public enum CategoryAction {
    CHOOSE_CATEGORY, CHOOSE_SUBCATEGORY, WIKI_ELEMENT;

    private static String[] categoryNames;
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

    public static Category2 getOpenCategory() {
        return openCategory;
    }

    public static void open(Category2 category) {
        openCategory = category;
    }

    public void add(NamedEntry4 entry) {
        this.entries.add(entry);
    }

    public List<NamedEntry4> getEntries() {
        return this.entries;
    }
}
