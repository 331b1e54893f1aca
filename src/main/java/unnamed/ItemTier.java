package unnamed;

public class ItemTier {
}
