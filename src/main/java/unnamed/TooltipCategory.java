package unnamed;

/**
 * The gem tiers that the armour and tool tooltips list, each with its colour, label and detail line. Which tiers
 * exist and what they say is the lobby's content, not in this tree, so the list is empty.
 */
public enum TooltipCategory {
    ;

    private final EnumChatFormatting color;
    private final String label;
    private final String detail;

    TooltipCategory(EnumChatFormatting color, String label, String detail) {
        this.color = color;
        this.label = label;
        this.detail = detail;
    }

    /** The tier of the material with this name, or null. */
    public static TooltipCategory fromName(String name) {
        for (TooltipCategory category : values()) {
            if (category.name().equalsIgnoreCase(name)) {
                return category;
            }
        }
        return null;
    }

    public EnumChatFormatting getColor() {
        return this.color;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDetail() {
        return this.detail;
    }
}
