package unnamed;

public enum EnumRarity {
    common, epic, rare, uncommon;
}
