package unnamed;

public class ArmorItem extends Item2 {
}
