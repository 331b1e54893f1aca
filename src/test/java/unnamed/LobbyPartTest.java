package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LobbyPartTest {

    /** Writes what the lobby server sends, in hydra's own encoding. */
    private static final class Wire extends Packet {
        final ByteBuf buf = Unpooled.buffer();

        Wire string(String value) {
            writeString(buf, value);
            return this;
        }

        Wire number(int value) {
            writeInt(buf, value);
            return this;
        }

        String text(ByteBuf from) {
            return readString(from);
        }

        int number(ByteBuf from) {
            return readInt(from);
        }

        @Override
        public void read(ByteBuf buf) {
        }

        @Override
        public void write(ByteBuf buf) {
        }
    }

    @Test
    void lobbyStatusUpdateIsReadWithItsFigures() {
        Wire wire = new Wire().string("UPDATE").string("HCF").number(12).number(40).number(3).number(7);
        QuitPacket packet = new QuitPacket();
        packet.read(wire.buf);
        assertEquals(PlayerEventType.UPDATE, packet.getAction());
        assertEquals("HCF", packet.getLobbyName());
        assertEquals(12, packet.getOnlinePlayers());
        assertEquals(40, packet.getMaxPlayers());
        assertEquals(3, packet.getSequence());
        assertEquals(7, packet.getRevision());
        assertEquals(ProfileLookup.HCF, ProfileLookup.lookup(packet.getLobbyName()));
    }

    @Test
    void forcedDisconnectCarriesNoStatus() {
        QuitPacket packet = new QuitPacket();
        packet.read(new Wire().string("FORCE_DISCONNECT").buf);
        assertEquals(PlayerEventType.FORCE_DISCONNECT, packet.getAction());
        assertNull(packet.getLobbyName());
    }

    @Test
    void joiningALobbySendsItsName() {
        ByteBuf buf = Unpooled.buffer();
        new QuitPacket(ProfileLookup.CROSSPLAY_PVP.toString()).write(buf);
        Wire reader = new Wire();
        assertEquals("JOIN", reader.text(buf));
        assertEquals("CROSSPLAY_PVP", reader.text(buf));
    }

    @Test
    void loginIsSentAndTheLobbysAnswerRead() {
        ByteBuf buf = Unpooled.buffer();
        new ConnectPacket("alice", "secret", 1).write(buf);
        Wire reader = new Wire();
        assertEquals("alice", reader.text(buf));
        assertEquals("secret", reader.text(buf));
        assertEquals(1, reader.number(buf));

        ConnectPacket answer = new ConnectPacket();
        answer.read(new Wire().string("WRONG_PASSWORD").string("alice").buf);
        assertEquals(ConnectionState.WRONG_PASSWORD, answer.getType());
        assertEquals("alice", answer.getName());
    }

    @Test
    void playerListRequestsCarryANameOnlyToAddOrRemove() {
        ByteBuf add = Unpooled.buffer();
        new PlayerListPacket(ActionType.ADD, "bob").write(add);
        Wire reader = new Wire();
        assertEquals("ADD", reader.text(add));
        assertEquals("bob", reader.text(add));

        ByteBuf update = Unpooled.buffer();
        new PlayerListPacket(ActionType.UPDATE).write(update);
        assertEquals("UPDATE", reader.text(update));
        assertEquals(0, update.readableBytes());
    }

    @Test
    void playerListUpdateIsBoundByTheBytesThatCame() {
        PlayerListPacket empty = new PlayerListPacket();
        empty.read(new Wire().string("UPDATE").string("friends").number(0).buf);
        assertEquals("friends", empty.getListName());
        assertTrue(empty.getEntries().isEmpty());

        PlayerListPacket forged = new PlayerListPacket();
        ByteBuf buf = new Wire().string("UPDATE").string("friends").number(1000).buf;
        assertThrows(IndexOutOfBoundsException.class, () -> forged.read(buf));
    }

    @Test
    void lobbyNamesAreReadInOrder() {
        NameListPacket packet = new NameListPacket();
        packet.read(new Wire().number(2).string("HCF").string("MINAGE").buf);
        assertEquals(List.of("HCF", "MINAGE"), packet.getNames());
    }

    @Test
    void clientTogglesAreKeptInClientPropertiesAcrossStarts(@TempDir File dir) throws Exception {
        Constructor<Client> start = Client.class.getDeclaredConstructor(File.class);
        start.setAccessible(true);
        Client first = start.newInstance(dir);
        assertTrue(first.isCloudsEnabled());
        assertEquals(0, first.getParticleLevel());
        first.setCloudsEnabled(false);
        first.setParticlesEnabled(false);
        first.handleButton(2);
        first.save();

        Client next = start.newInstance(dir);
        assertTrue(new File(dir, "client.properties").isFile());
        assertFalse(next.isCloudsEnabled());
        assertEquals(2, next.getParticleLevel());
        assertEquals(2, next.getSelectorValue());
        assertTrue(next.isHudVisible());
    }

    @Test
    void marketUpdateReplacesTheEntriesTheMarketShows() throws Exception {
        ByteBuf buf = Unpooled.buffer().writeInt(MarketAction.UPDATE.getId()).writeInt(0);
        MarketRequestPacket packet = new MarketRequestPacket();
        packet.read(new PacketBuffer(buf));
        packet.processPacket(null);
        assertSame(packet.getEntries(), TradeController.getInstance().getPendingItems());
        assertTrue(TradeController.getInstance().getPendingItems().isEmpty());
    }

    /** PersistentItemSet saves each waypoint as its toString and reads it back with parse; neither moves the shared switch the code branches on. */
    @Test
    void aSavedWaypointReadsBackAndLeavesTheSharedSwitchAsItWas() {
        int switchBefore = Entity.getCounter();
        Waypoint read = Waypoint.parse(new Waypoint("home", "zone1", "Steve", 10, 64, -3, 2).toString());
        assertEquals("home;zone1;Steve;10;64;-3;2", read.toString());
        assertEquals(switchBefore, Entity.getCounter());
    }
}
