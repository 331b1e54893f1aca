package unnamed;

public class ItemMapAlt extends Item2 {
}
