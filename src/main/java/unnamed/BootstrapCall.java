package unnamed;

import java.util.Iterator;

public class BootstrapCall extends AbstractTextComponent {
    private final String key;
    private final Object[] args;

    public BootstrapCall(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public String getUnformattedText() {
        Object[] values = new Object[this.args.length];
        for (int i = 0; i < this.args.length; ++i) {
            values[i] = this.args[i] instanceof TextComponent ? ((TextComponent) this.args[i]).getUnformattedText() : this.args[i];
        }
        return Localizer.format(this.key, values);
    }

    @Override
    public TextComponent copy() {
        BootstrapCall copy = new BootstrapCall(this.key, this.args);
        copy.setStyle(this.getStyle().copy());
        Iterator iterator = this.getSiblings().iterator();
        while (iterator.hasNext()) {
            copy.appendSibling(((TextComponent) iterator.next()).copy());
        }
        return copy;
    }
}
