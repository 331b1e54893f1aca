package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class Issue17Test {

    @Test
    void packetsTheServerSendsReachTheirClientHandlers() {
        // the connection hands each packet it reads to processPacket with the client's handler
        List<Object> handled = new ArrayList<>();
        Flags2 handler = new Flags2(null, null, null) {
            @Override public void handle(ChunkDataPacket2 packet) { handled.add(packet); }
            @Override public void handle(SetSlotPacket packet) { handled.add(packet); }
            @Override public void handle(SpawnEffectPacket packet) { handled.add(packet); }
            @Override public void handle(UpdateAttributesPacket packet) { handled.add(packet); }
        };
        Packet2[] packets = {new ChunkDataPacket2(), new SetSlotPacket(), new SpawnEffectPacket("flame", 1F, 2F, 3F, 0F, 0F, 0F, 0F, 4),
                new UpdateAttributesPacket()};
        for (Packet2 packet : packets) {
            packet.processPacket(handler);
        }
        assertEquals(List.of(packets), handled);
    }

    @Test
    void theTrackersMovePacketHasAWireId() {
        assertTrue(ConnectionProtocol.PLAY.getPackets().containsValue(BytePosPacket.class));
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
}
