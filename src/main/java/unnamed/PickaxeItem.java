package unnamed;

public class PickaxeItem extends Item2 {
}
