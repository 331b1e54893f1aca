package unnamed;

public enum ToolMaterial {
    AVERIUM, EMERALD, GOLD, IRON, PURE, RUBY, STONE, TOPAZE, WOOD, ZARCONIA;
}
