package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class Issue25Test {

    @Test
    void theChestWindowLaysTheChestOutInRowsOfNineAboveThePlayersInventory() {
        // ChestGui draws the chest's rows from y 17 and the player's inventory 14 below them (grids of 9 stand in for
        // the chest and the player's inventory: theirs can't load here)
        Inventory2 chest = new CraftingInventory(null, 9, 3);
        Inventory2 player = new CraftingInventory(null, 9, 4);
        TileEntityProvider window = new TileEntityProvider(player, chest);
        assertEquals(63, window.inventorySlots.size());
        Slot2 last = (Slot2) window.inventorySlots.get(26);
        assertSame(chest, last.inventory);
        assertEquals(26, last.index);
        assertEquals(152, last.xPosition);
        assertEquals(54, last.yPosition);
        Slot2 firstOfPlayer = (Slot2) window.inventorySlots.get(27);
        assertEquals(9, firstOfPlayer.index);
        assertEquals(85, firstOfPlayer.yPosition);
        assertEquals(143, ((Slot2) window.inventorySlots.get(54)).yPosition);
    }
}
