package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import org.junit.jupiter.api.Test;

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
}
