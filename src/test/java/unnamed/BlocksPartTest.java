package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class BlocksPartTest {
    /** A map pixel holds a colour index times four plus a shade, as MapRenderer reads it back. */
    @Test
    void mapPixelTurnsIntoTheShadedColourOfItsMapColour() {
        DropType water = DropType.waterColor;
        int pixel = water.colorIndex * 4 + 2;
        int plain = DropType.colorTable[pixel / 4].getColor(pixel & 3);
        assertEquals(0xFF000000 | water.colorValue, plain);

        int darkest = DropType.colorTable[pixel / 4].getColor(3);
        assertEquals(0xFF, darkest >>> 24);
        assertEquals((water.colorValue & 255) * 140 / 255, darkest & 255);
        assertEquals(0, DropType.airColor.getColor(0) & 0xFFFFFF);
    }

    @Test
    void dyeColoursFollowTheMetadataAndWrapAroundSixteen() {
        assertSame(DropType.forMeta(3), DropType.forMeta(19));
        assertNotSame(DropType.forMeta(3), DropType.forMeta(4));
        assertSame(DropType.forMeta(15), DropType.colorTable[DropType.forMeta(15).colorIndex]);
    }

    static class SavedTile extends TileEntity {
    }

    /** A chunk saves a tile entity under its class's registered name, which one class only holds; a tag with no id makes none. */
    @Test
    void tileEntityNamesAreHeldByOneClassAndATagWithoutIdMakesNone() {
        TileEntity.addMapping(SavedTile.class, "w7.saved");
        assertEquals("w7.saved", TileEntity.getMappings().get(SavedTile.class));
        assertThrows(IllegalArgumentException.class, () -> TileEntity.addMapping(TileEntity.class, "w7.saved"));
        assertNull(TileEntity.createAndLoadEntity(new NBTTagCompound()));
    }

    /** The block rules of the property files: "id" takes any metadata, a listed block only its own. */
    @Test
    void blockSpecsMatchAnyMetadataOrOnlyTheListedOnes() {
        BlockMatch[] specs = new PropertyReader("test").parseSpecs("17 35");
        assertTrue(specs[0].contains(17, 9) && specs[1].contains(35, 0));
        assertFalse(specs[0].contains(18, 0));
        assertNull(new PropertyReader("test").parseSpecs("17 stone"));
        BlockMatch listed = new BlockMatch(35, new int[] {1, 3});
        assertTrue(listed.contains(35, 3));
        assertFalse(listed.contains(35, 2) || listed.contains(17, 1));
    }

    /** A crafting grid tells its container of each change; a container finds the slot showing a place. */
    @Test
    void craftingGridTellsItsContainerAndSlotsAreFoundByTheirPlace() {
        int[] changes = new int[1];
        Container container = new Container() {
            @Override
            public void onCraftMatrixChanged(Inventory2 inventory) {
                ++changes[0];
            }
        };
        CraftingInventory grid = new CraftingInventory(container, 3, 3);
        CraftingInventory other = new CraftingInventory(container, 2, 2);
        for (int i = 0; i < 4; ++i) {
            container.addSlot(new Slot2(other, i, 0, 0));
            container.addSlot(new Slot2(grid, i, 0, 0));
        }
        assertEquals(5, container.getSlot(grid, 2).slotNumber);
        assertNull(container.getSlot(grid, 7));
        grid.setStack(4, null);
        grid.decreaseStack(4, 1);
        assertEquals(1, changes[0]);
        assertNull(grid.getStackAt(3, 0));
    }

    /** The server's calls reach what a container sends of its own (InventoryContainer2's progress): on each change and to a new listener. */
    @Test
    void serverCallsReachTheSendersAContainerOverrides() {
        int[] sent = new int[2];
        Container container = new Container() {
            @Override
            public void detectChanges() {
                ++sent[0];
            }

            @Override
            public void detectAndSendChanges(ContainerCallback listener) {
                ++sent[1];
            }
        };
        container.addListener(new ContainerCallback() {
            public void onInventoryUpdate(Container c, List items) {
            }

            public void onSlotUpdate(Container c, int slot, ItemStack stack) {
            }

            public void onSlotProgress(Container c, int slot, int value) {
            }
        });
        container.detectAndSendChanges();
        assertEquals(2, sent[0]);
        assertEquals(1, sent[1]);
    }

    @Test
    void aListenerGetsTheWholeContainerOnceAndIsNotAddedTwice() {
        // Entity4.syncInventory registers on its inventory container on the first call, and only then (a stack
        // can't load here, so the container has no slots)
        Container container = new Container() {
        };
        List<Object> updates = new ArrayList<>();
        ContainerCallback listener = new ContainerCallback() {
            @Override public void onInventoryUpdate(Container container, List items) { updates.add(items); }
            @Override public void onSlotUpdate(Container container, int slot, ItemStack stack) { }
            @Override public void onSlotProgress(Container container, int slot, int value) { }
        };
        container.addCraftingToCrafters(listener);
        assertEquals(1, updates.size());
        assertTrue(container.crafters.contains(listener));
        assertThrows(IllegalArgumentException.class, () -> container.addCraftingToCrafters(listener));
    }

    @Test
    void theNamesTheServerAndClientCallReachAContainersOverridesUnderTheOtherNames() {
        // a beacon or anvil hears a listener under addListener, a toggle or named block a window value under
        // setProperty/updateProperty and a button under onButtonClick, a crafting table its grid under updateResult
        List<String> reached = new ArrayList<>();
        Container container = new Container() {
            @Override public void addListener(ContainerCallback listener) { reached.add("addListener"); super.addListener(listener); }
            @Override public void updateProperty(int id, int value) { reached.add("updateProperty " + id + "=" + value); }
            @Override public boolean onButtonClick(AbstractPlayer player, int id) { reached.add("onButtonClick " + id); return true; }
            @Override public void updateResult(Inventory2 inventory) { reached.add("updateResult"); }
        };
        container.addCraftingToCrafters(new ContainerCallback() {
            @Override public void onInventoryUpdate(Container container, List items) { }
            @Override public void onSlotUpdate(Container container, int slot, ItemStack stack) { }
            @Override public void onSlotProgress(Container container, int slot, int value) { }
        });
        container.updateProgressBar(1, 7);
        assertTrue(container.enchantItem(null, 2));
        container.onCraftMatrixChanged(null);
        assertEquals(List.of("addListener", "updateProperty 1=7", "onButtonClick 2", "updateResult"), reached);
    }

    @Test
    void theUpdatePacketTheChunkWatcherAsksForComesFromTheOverrideUnderEitherName() {
        // ChunkWatcher.sendTileEntityUpdate calls getUpdatePacket; the spawner answers under createPacket, the sign under
        // getDescriptionPacket (worlds, blocks, entities and tags can't load here: their packed tables are empty)
        Packet2 spawner = new ChunkDataPacket2();
        Packet2 sign = new ChunkDataPacket2();
        assertSame(spawner, new TileEntity() {
            @Override public Packet2 createPacket() { return spawner; }
        }.getUpdatePacket());
        assertSame(sign, new TileEntity() {
            @Override public Packet2 getDescriptionPacket() { return sign; }
        }.getUpdatePacket());
    }

    @Test
    void aMovingBlocksMetadataIsTheOneItCarriesNotTheWorlds() {
        // BlockPiston reads the moving block's getBlockMetadata; AnimatedBlockEntity answers under getDuration (it can't
        // load here, nor a world: with none, a read of the world's metadata would fail)
        assertEquals(5, new TileEntity() {
            @Override public int getDuration() { return 5; }
        }.getBlockMetadata());
    }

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
