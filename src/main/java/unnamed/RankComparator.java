package unnamed;

import java.util.Comparator;

/** Orders the recipe list: shaped recipes before shapeless ones, and within each kind the larger ones first. */
class RankComparator implements Comparator {
    RankComparator(Object registry) {
    }

    public int compare(ItemSource first, ItemSource second) {
        if (first instanceof ShapelessRecipe && second instanceof TilePattern) {
            return 1;
        }
        if (second instanceof ShapelessRecipe && first instanceof TilePattern) {
            return -1;
        }
        return Integer.compare(second.getSize(), first.getSize());
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compare((ItemSource) first, (ItemSource) second);
    }
}
