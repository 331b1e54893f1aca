package unnamed;

public class LootTable {
}
