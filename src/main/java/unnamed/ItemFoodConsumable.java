package unnamed;

public class ItemFoodConsumable extends Item2 {
}
