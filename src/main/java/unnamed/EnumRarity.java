package unnamed;

/** How rare an item is, shown by the colour of its name. */
public enum EnumRarity {
    common(EnumChatFormatting.WHITE),
    uncommon(EnumChatFormatting.YELLOW),
    rare(EnumChatFormatting.AQUA),
    epic(EnumChatFormatting.LIGHT_PURPLE);

    public final EnumChatFormatting rarityColor;

    EnumRarity(EnumChatFormatting rarityColor) {
        this.rarityColor = rarityColor;
    }
}
