package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class StatBase {
    public static final NameLookup valueFormatter = value -> NumberFormat.getIntegerInstance(Locale.US).format(value);
    public static final NameLookup timeFormatter = new TimeFormatter();
    public static final NameLookup ratioFormatter = new TenthsValueFormatter();
    private static final DecimalFormat decimalFormat = new DecimalFormat("########0.00");
    // the registry's loops check hasNext() and a block's copied entry stays registered while this is set
    private static Entity[] cacheArray = new Entity[0];
    public final String statId;
    private final TextComponent statName;
    private final NameLookup formatter;
    public boolean independent;
    private Class targetClass;

    public StatBase(String statId, TextComponent statName, NameLookup formatter) {
        this.statId = statId;
        this.statName = statName;
        this.formatter = formatter;
    }

    public StatBase(String statId, TextComponent statName) {
        this(statId, statName, valueFormatter);
    }

    public StatBase markSpecial() {
        this.independent = true;
        return this;
    }

    public StatBase register() {
        RegistryHolder.entriesByName.put(this.statId, this);
        RegistryHolder.registeredEntries.add(this);
        return this;
    }

    public boolean isAchievement() {
        return false;
    }

    public String formatValue(int value) {
        return this.formatter.getName(value);
    }

    public TextComponent getDisplayText() {
        TextComponent name = this.statName.copy();
        name.getStyle().setColor(EnumChatFormatting.GRAY);
        return name;
    }

    public TextComponent getChatName() {
        return this.getDisplayText();
    }

    public Class getTargetClass() {
        return this.targetClass;
    }

    public void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public static Entity[] getCacheArray() {
        return cacheArray;
    }
}
