package unnamed;

import java.util.List;

public interface ContainerCallback
{
    void onInventoryUpdate(final ContainerBase container, final List items);
    
    void onSlotUpdate(final ContainerBase container, final int slot, final ItemStack stack);
    
    void onSlotProgress(final ContainerBase container, final int slot, final int value);
}
