package unnamed;

public class ItemPlaceBlock extends Item2 {
}
