package unnamed;

public class ItemBlockVariant extends Item2 {
}
