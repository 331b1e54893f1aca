package unnamed;

import java.util.Comparator;

/** Orders item texture rules: higher weight first, then by name. */
class PriorityComparator implements Comparator {
    public int compareRules(Rule first, Rule second) {
        if (first.weight != second.weight) {
            return first.weight > second.weight ? -1 : 1;
        }
        return first.name.compareTo(second.name);
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareRules((Rule) first, (Rule) second);
    }
}
