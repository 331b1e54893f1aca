/*
 * Grid slot widget of 18 by 18 that keeps its index, item entry and enabled flag, with Lombok
 * generating accessors. It attaches two child handlers, then draws a green background for an
 * enabled entry, the entry's target, and finally its children.
 */
package unnamed;

import lombok.Data;

@Data
public class GridEntryButton extends AbstractWidget {

    private int index;
    private ItemEntry stack;
    private boolean enabled2;

    public GridEntryButton(int x, int y, int index, ItemEntry stack, TradeSession objective, boolean enabled) {
        super("", x, y, 18,18);
        this.index = index;
        this.stack = stack;
        this.enabled2 = enabled;
        children.add(new ForwardingListener(this,stack));
        children.add(new ConditionalTimerAction(this,enabled,stack,objective,index));
    }

    @Override
    public void render() {
        GuiDrawUtils.drawRectColor(x,y,x + width,y + height,stack != null && stack.isEnabled() ? ChatColor.GREEN.getColor().getRGB() : Integer.MIN_VALUE);
        if (stack != null && stack.getTarget() != null) {
            RenderUtil.b(x+1,y+1,stack.getTarget());
        }
        super.render();
    }
}
