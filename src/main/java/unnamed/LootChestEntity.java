package unnamed;

public abstract class LootChestEntity {
}
