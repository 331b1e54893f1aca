package unnamed;

public enum ToolCategory {
    All, Armor, Axe, Bow, Farmtune, Hoe, Pickaxe, Shovel, Sword;
}
