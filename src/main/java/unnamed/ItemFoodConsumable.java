package unnamed;

/** A food of its own that can be eaten even when the player is not hungry. */
public class ItemFoodConsumable extends FoodItem {
    public ItemFoodConsumable() {
        super(4, 0.3F, false);
        this.setAlwaysEdible();
    }
}
