package unnamed;

import com.google.common.collect.BiMap;
import io.netty.buffer.ByteBuf;
import java.io.IOException;

/**
 * A packet of the game's own protocol, read from and written to a {@link PacketBuffer} and handed to the handler of
 * its connection. The packets name their reading, writing and handling methods in several ways: each default here
 * hands on to the next name, so the one that a packet overrides is reached from {@link #read}, {@link #writeTo} and
 * {@link #processPacket}.
 */
public abstract class Packet2<T extends Callback> {

    // null: the value under which the connection code's loops check their bound first and its handlers return after their case
    private static int[] flags;

    public static Packet2 fromId(BiMap<Integer, Class<? extends Packet2>> ids, int id) {
        try {
            Class<? extends Packet2> type = ids.get(id);
            return type == null ? null : type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static int[] getIndices() {
        return flags;
    }

    public static int[] takeFlags() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }

    /** A byte array with its length as a short before it, as the login packets carry keys and tokens. */
    protected static byte[] readByteArray(ByteBuf buf) {
        byte[] data = new byte[buf.readShort()];
        buf.readBytes(data);
        return data;
    }

    protected static void writeByteArray(ByteBuf buf, byte[] data) {
        buf.writeShort(data.length);
        buf.writeBytes(data);
    }

    public void read(PacketBuffer buf) throws IOException {
        this.readFrom(buf);
    }

    public void readFrom(PacketBuffer buf) throws IOException {
        this.readPacketData(buf);
    }

    public void readPacketData(PacketBuffer buf) throws IOException {
        this.readFields(buf);
    }

    public void readFields(PacketBuffer buf) throws IOException {
        this.readData(buf);
    }

    public void readData(PacketBuffer buf) throws IOException {
    }

    public void writeTo(PacketBuffer buf) throws IOException {
        this.write(buf);
    }

    public void write(PacketBuffer buf) throws IOException {
        this.writePacketData(buf);
    }

    public void writePacketData(PacketBuffer buf) throws IOException {
        this.writeFields(buf);
    }

    public void writeFields(PacketBuffer buf) throws IOException {
        this.writeData(buf);
    }

    public void writeData(PacketBuffer buf) throws IOException {
    }

    public void processPacket(T handler) {
        this.accept(handler);
    }

    public void accept(T handler) {
        this.handle(handler);
    }

    public void handle(T handler) {
        this.process(handler);
    }

    public void process(T handler) {
        this.dispatch(handler);
    }

    public void dispatch(T handler) {
        this.apply(handler);
    }

    public void apply(T handler) {
    }

    /** Whether the packet is handled on the network thread as soon as it comes in, not queued for the game's tick. */
    public boolean hasPriority() {
        return this.isPriority() || this.isUrgent() || this.isHighPriority() || this.isBlocking();
    }

    public boolean isPriority() {
        return false;
    }

    public boolean isUrgent() {
        return false;
    }

    public boolean isHighPriority() {
        return false;
    }

    public boolean isBlocking() {
        return false;
    }

    public String describe() throws IOException {
        return this.toDebugString();
    }

    public String toDebugString() {
        return this.toDisplayString();
    }

    public String toDisplayString() {
        return "";
    }
}
