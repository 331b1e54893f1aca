package unnamed;

import java.util.List;

/**
 * Receives container changes at three levels: the whole item list, one slot's stack, or one
 * integer value for one slot.
 */
public interface ContainerCallback
{
    void onInventoryUpdate(final Container container, final List items);
    
    void onSlotUpdate(final Container container, final int slot, final ItemStack stack);
    
    void onSlotProgress(final Container container, final int slot, final int value);
}
