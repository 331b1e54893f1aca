package unnamed;

public class ItemHandler extends Item2 {
}
