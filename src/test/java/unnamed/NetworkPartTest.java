package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class NetworkPartTest {

    private static byte[] bytes(ByteBuf buf) {
        byte[] out = new byte[buf.readableBytes()];
        buf.getBytes(buf.readerIndex(), out);
        return out;
    }

    @Test
    void packetBufferCarriesVarIntsAndStrings() throws IOException {
        PacketBuffer buf = new PacketBuffer(Unpooled.buffer());
        buf.writeVarInt(300);
        assertArrayEquals(new byte[] {(byte) 0xAC, 0x02}, bytes(buf));
        buf.writeVarInt(-1);
        buf.writeString("h\u00e9llo");
        assertEquals(300, buf.readVarInt());
        assertEquals(-1, buf.readVarInt());
        assertEquals("h\u00e9llo", buf.readString(16));
        assertEquals(0, buf.readableBytes());

        buf.writeString("too long");
        assertThrows(IOException.class, () -> buf.readString(3));
        buf.clear();
        buf.writeBytes(new byte[] {-1, -1, -1, -1, -1, 1});
        assertThrows(RuntimeException.class, buf::readVarInt);
    }

    @Test
    void packetGoesOverTheWireByItsStateId() throws IOException {
        SpawnEffectPacket sent = new SpawnEffectPacket("flame", 1F, 2F, 3F, 0.5F, 0F, 0.5F, 0.1F, 8);
        assertSame(ConnectionProtocol.PLAY, ConnectionProtocol.of(sent));

        // as the encoder writes it and the decoder reads it
        PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
        Integer id = ConnectionProtocol.PLAY.getPackets().inverse().get(SpawnEffectPacket.class);
        wire.writeVarInt(id);
        sent.writeTo(wire);
        byte[] written = bytes(wire);
        Packet2 received = Packet2.fromId(ConnectionProtocol.PLAY.getPackets(), wire.readVarInt());
        received.read(wire);
        assertEquals(0, wire.readableBytes());
        assertTrue(received instanceof SpawnEffectPacket);

        PacketBuffer again = new PacketBuffer(Unpooled.buffer());
        again.writeVarInt(id);
        received.writeTo(again);
        assertArrayEquals(written, bytes(again));
        assertNull(Packet2.fromId(ConnectionProtocol.STATUS.getPackets(), 99));
    }

    @Test
    void statesHaveTheirWireIdsAndOwnTheirPackets() {
        // the handshake names the next state by these ids; a sent packet switches the channel to its own state
        assertSame(ConnectionProtocol.STATUS, ConnectionProtocol.fromId(1));
        assertSame(ConnectionProtocol.LOGIN, ConnectionProtocol.fromId(2));
        assertNull(ConnectionProtocol.fromId(3));
        assertSame(ConnectionProtocol.STATUS, ConnectionProtocol.of(new PingPacket()));
        assertSame(ConnectionProtocol.LOGIN, ConnectionProtocol.of(new LoginSuccessPacket()));
        // the tracker's move packet
        assertTrue(ConnectionProtocol.PLAY.getPackets().containsValue(BytePosPacket.class));
        Set<Class<?>> seen = new HashSet<>();
        for (ConnectionProtocol state : ConnectionProtocol.values()) {
            assertFalse(state.getPackets().isEmpty(), state.name());
            for (Class<?> type : state.getPackets().values()) {
                assertTrue(seen.add(type), type.getName());
            }
        }
    }

    @Test
    void loginSuccessIsHandledAsItArrives() throws IOException {
        PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
        new LoginSuccessPacket(new GameProfile(UUID.randomUUID(), "Steve")).write(wire);
        byte[] online = bytes(wire);
        LoginSuccessPacket received = new LoginSuccessPacket();
        received.read(wire);
        PacketBuffer again = new PacketBuffer(Unpooled.buffer());
        received.write(again);
        assertArrayEquals(online, bytes(again));
        // an offline profile goes without an id and comes back without one
        new LoginSuccessPacket(new GameProfile(null, "Alex")).write(wire);
        received.read(wire);
        again.clear();
        received.write(again);
        assertEquals(0, again.readVarInt());
        assertEquals("Alex", again.readString(16));

        // read on the network thread, so the channel is in the play state before the next packet is decoded
        assertTrue(received.hasPriority());
        LoginSuccessPacket[] handled = new LoginSuccessPacket[1];
        received.processPacket(new PacketHandler5() {
            public void handleKeyExchange(KeyExchangePacket packet) {}
            public void handleLoginSuccess(LoginSuccessPacket packet) { handled[0] = packet; }
            public void handleServerPacket(ServerPacket packet) {}
            public void onTarget(TextComponent reason) {}
            public void onMove(ConnectionProtocol from, ConnectionProtocol to) {}
            public void onClear() {}
        });
        assertSame(received, handled[0]);
    }

    @Test
    void framesGetTheirLengthInFront() {
        EmbeddedChannel channel = new EmbeddedChannel(new PacketSizer());
        channel.writeOutbound(Unpooled.wrappedBuffer(new byte[200]));
        ByteBuf framed = channel.readOutbound();
        assertEquals(202, framed.readableBytes());
        assertEquals(200, new PacketBuffer(framed).readVarInt());
    }

    @Test
    void compoundKeepsTypedValuesAndWritesTheNbtFormat() throws IOException {
        NBTTagCompound root = new NBTTagCompound();
        NBTTagCompound child = new NBTTagCompound();
        child.setIntArray("colors", new int[] {1, 2});
        root.setCompound("child", child);
        root.setByteArray("blocks", new byte[] {7});

        assertArrayEquals(new int[] {1, 2}, root.getCompound("child").getIntArray("colors"));
        assertTrue(root.hasKey("child", 10));
        assertFalse(root.hasKey("blocks", 99));
        // a value of another type reads as empty
        assertEquals(0, root.getIntArray("blocks").length);
        assertTrue(root.getCompound("blocks").hasNoTags());

        NBTTagCompound copy = (NBTTagCompound) root.copy();
        assertEquals(root, copy);
        copy.getCompound("child").setIntArray("colors", new int[] {3});
        assertArrayEquals(new int[] {1, 2}, root.getCompound("child").getIntArray("colors"));
        assertNotSame(root.getCompound("child"), copy.getCompound("child"));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        child.write(new DataOutputStream(out));
        assertArrayEquals(new byte[] {11, 0, 6, 'c', 'o', 'l', 'o', 'r', 's', 0, 0, 0, 2, 0, 0, 0, 1, 0, 0, 0, 2, 0}, out.toByteArray());
    }

    @Test
    void scoreboardPacketsCarryWhatTheirModeNeeds() throws IOException {
        PacketBuffer wire = new PacketBuffer(Unpooled.buffer());
        wire.writeString("red");
        wire.writeByte(0);
        wire.writeString("Red Team");
        wire.writeString("[R]");
        wire.writeString("");
        wire.writeByte(3);
        wire.writeShort(1);
        wire.writeString("Steve");
        byte[] created = bytes(wire);
        SessionInfoPacket team = new SessionInfoPacket();
        team.read(wire);
        assertEquals(0, wire.readableBytes());
        assertEquals("Red Team", team.getDisplayName());
        assertEquals("[R]", team.getPrefix());
        assertEquals(3, team.getFlags());
        assertEquals("Steve", team.getPlayers().iterator().next());
        PacketBuffer again = new PacketBuffer(Unpooled.buffer());
        team.write(again);
        assertArrayEquals(created, bytes(again));

        // a removed team is its name alone
        wire.writeString("red");
        wire.writeByte(1);
        wire.writeByte(42);
        SessionInfoPacket removed = new SessionInfoPacket();
        removed.read(wire);
        assertEquals(1, wire.readableBytes());
        assertTrue(removed.getPlayers().isEmpty());

        PacketBuffer score = new PacketBuffer(Unpooled.buffer());
        new ChannelPayload("Steve").write(score);
        ChannelPayload cleared = new ChannelPayload();
        cleared.read(score);
        assertEquals(0, score.readableBytes());
        assertEquals(1, cleared.getMode());
        assertEquals("Steve", cleared.getPlayerName());
        assertSame(ConnectionProtocol.PLAY, ConnectionProtocol.of(cleared));
        assertSame(ConnectionProtocol.PLAY, ConnectionProtocol.of(team));
    }

    @Test
    void lobbyKickCarriesItsText() {
        ByteBuf buf = Unpooled.buffer();
        new StringPacket("Server closed").write(buf);
        StringPacket received = new StringPacket();
        received.read(buf);
        assertEquals("Server closed", received.getText());
    }

    @Test
    void sessionProfileGivesTheGameProfile() {
        UUID id = UUID.randomUUID();
        GameProfile profile = new SessionProfile("Steve", id.toString().replace("-", ""), "", "legacy").toGameProfile();
        assertEquals(id, profile.getId());
        assertEquals("Steve", profile.getName());
        assertNull(new SessionProfile("Alex", "Alex", "", "legacy").toGameProfile().getId());
    }

    @Test
    void overlayMessageShowsForItsTime() {
        PacketType.PLAYER_INFO.send("Joined", 5);
        assertTrue(PacketType.PLAYER_INFO.isActive());
        assertFalse(PacketType.PLAYER_INFO.isExpired());
        assertTrue(PacketType.PLAYER_INFO.getRemainingTime() > 4.0 && PacketType.PLAYER_INFO.getRemainingTime() <= 5.0);
        PacketType.PLAYER_INFO.send("Gone", 0);
        assertTrue(PacketType.PLAYER_INFO.getRemainingTime() <= 0.0);
    }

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
}
