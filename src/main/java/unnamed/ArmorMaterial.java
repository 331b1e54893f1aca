package unnamed;

public enum ArmorMaterial {
    CLOTH;
}
