package unnamed;

public class ItemUsable extends Item2 {
}
