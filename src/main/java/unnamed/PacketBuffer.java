package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * A packet's data over a netty buffer: var-ints, strings, item stacks and NBT on top of the plain reads and writes,
 * which go to the wrapped buffer.
 */
public class PacketBuffer extends ByteBuf {

    // the block and furnace loops take their checked paths while this is clear
    private static boolean flag;
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    public static boolean flagA() {
        return flag;
    }

    public static boolean flagC() {
        return flag;
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean isEnabled() {
        return !flag;
    }

    public static boolean isActive() {
        return !flag;
    }

    public int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = this.buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) {
                throw new RuntimeException("VarInt too big");
            }
        } while ((b & 0x80) != 0);
        return value;
    }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            this.buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.buf.writeByte(value);
    }

    public int readId() {
        return this.readVarInt();
    }

    public void writeId(int id) {
        this.writeVarInt(id);
    }

    public int readSize() {
        return this.readVarInt();
    }

    public void writeSize(int size) {
        this.writeVarInt(size);
    }

    public String readString(int maxLength) throws IOException {
        int length = this.readVarInt();
        if (length > maxLength * 4) {
            throw new IOException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        }
        if (length < 0) {
            throw new IOException("The received encoded string buffer length is less than zero! Weird string!");
        }
        String value = this.buf.toString(this.buf.readerIndex(), length, StandardCharsets.UTF_8);
        this.buf.skipBytes(length);
        if (value.length() > maxLength) {
            throw new IOException("The received string length is longer than maximum allowed (" + value.length() + " > " + maxLength + ")");
        }
        return value;
    }

    public void writeString(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 32767) {
            throw new IOException("String too big (was " + bytes.length + " bytes encoded, max 32767)");
        }
        this.writeVarInt(bytes.length);
        this.buf.writeBytes(bytes);
    }

    public NBTTagCompound readNbt() throws IOException {
        short length = this.buf.readShort();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.buf.readBytes(bytes);
        return CompressedNbtIo.readCompressedBytes(bytes, new NbtAccounter(2097152L));
    }

    public void writeNbt(NBTTagCompound tag) throws IOException {
        if (tag == null) {
            this.buf.writeShort(-1);
            return;
        }
        byte[] bytes = CompressedNbtIo.toCompressedBytes(tag);
        this.buf.writeShort((short) bytes.length);
        this.buf.writeBytes(bytes);
    }

    public ItemStack readItemStack() throws IOException {
        short id = this.buf.readShort();
        if (id < 0) {
            return null;
        }
        int count = this.buf.readByte();
        int damage = this.buf.readShort();
        ItemStack stack = new ItemStack(Item2.getItemById(id), count, damage);
        stack.tagCompound = this.readNbt();
        return stack;
    }

    public void writeItemStack(ItemStack stack) throws IOException {
        if (stack == null) {
            this.buf.writeShort(-1);
            return;
        }
        this.buf.writeShort(Item2.getIdFromItem(stack.getItem()));
        this.buf.writeByte(stack.stackSize);
        this.buf.writeShort(stack.getItemDamage());
        // the tag travels with the stack where the item lets it: every item by default, the books for their pages
        this.writeNbt(stack.getItem().isRepairable() ? stack.tagCompound : null);
    }

    @Override
    public ByteBufAllocator alloc() { return this.buf.alloc(); }
    @Override
    public int arrayOffset() { return this.buf.arrayOffset(); }
    @Override
    public byte[] array() { return this.buf.array(); }
    @Override
    public ByteBuf asReadOnly() { return this.buf.asReadOnly(); }
    @Override
    public int bytesBefore(byte a0) { return this.buf.bytesBefore(a0); }
    @Override
    public int bytesBefore(int a0, byte a1) { return this.buf.bytesBefore(a0, a1); }
    @Override
    public int bytesBefore(int a0, int a1, byte a2) { return this.buf.bytesBefore(a0, a1, a2); }
    @Override
    public int capacity() { return this.buf.capacity(); }
    @Override
    public ByteBuf capacity(int a0) { return this.buf.capacity(a0); }
    @Override
    public ByteBuf clear() { this.buf.clear(); return this; }
    @Override
    public int compareTo(ByteBuf a0) { return this.buf.compareTo(a0); }
    @Override
    public ByteBuf copy() { return this.buf.copy(); }
    @Override
    public ByteBuf copy(int a0, int a1) { return this.buf.copy(a0, a1); }
    @Override
    public ByteBuf discardReadBytes() { this.buf.discardReadBytes(); return this; }
    @Override
    public ByteBuf discardSomeReadBytes() { this.buf.discardSomeReadBytes(); return this; }
    @Override
    public ByteBuf duplicate() { return this.buf.duplicate(); }
    @Override
    public int ensureWritable(int a0, boolean a1) { return this.buf.ensureWritable(a0, a1); }
    @Override
    public ByteBuf ensureWritable(int a0) { this.buf.ensureWritable(a0); return this; }
    @Override
    public boolean equals(Object a0) { return this.buf.equals(a0); }
    @Override
    public int forEachByteDesc(int a0, int a1, ByteProcessor a2) { return this.buf.forEachByteDesc(a0, a1, a2); }
    @Override
    public int forEachByteDesc(ByteProcessor a0) { return this.buf.forEachByteDesc(a0); }
    @Override
    public int forEachByte(int a0, int a1, ByteProcessor a2) { return this.buf.forEachByte(a0, a1, a2); }
    @Override
    public int forEachByte(ByteProcessor a0) { return this.buf.forEachByte(a0); }
    @Override
    public boolean getBoolean(int a0) { return this.buf.getBoolean(a0); }
    @Override
    public ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { this.buf.getBytes(a0, a1, a2, a3); return this; }
    @Override
    public ByteBuf getBytes(int a0, byte[] a1) { this.buf.getBytes(a0, a1); return this; }
    @Override
    public ByteBuf getBytes(int a0, ByteBuf a1, int a2, int a3) { this.buf.getBytes(a0, a1, a2, a3); return this; }
    @Override
    public ByteBuf getBytes(int a0, ByteBuf a1, int a2) { this.buf.getBytes(a0, a1, a2); return this; }
    @Override
    public ByteBuf getBytes(int a0, ByteBuf a1) { this.buf.getBytes(a0, a1); return this; }
    @Override
    public ByteBuf getBytes(int a0, OutputStream a1, int a2) throws IOException { this.buf.getBytes(a0, a1, a2); return this; }
    @Override
    public ByteBuf getBytes(int a0, ByteBuffer a1) { this.buf.getBytes(a0, a1); return this; }
    @Override
    public int getBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return this.buf.getBytes(a0, a1, a2, a3); }
    @Override
    public int getBytes(int a0, GatheringByteChannel a1, int a2) throws IOException { return this.buf.getBytes(a0, a1, a2); }
    @Override
    public byte getByte(int a0) { return this.buf.getByte(a0); }
    @Override
    public CharSequence getCharSequence(int a0, int a1, Charset a2) { return this.buf.getCharSequence(a0, a1, a2); }
    @Override
    public char getChar(int a0) { return this.buf.getChar(a0); }
    @Override
    public double getDouble(int a0) { return this.buf.getDouble(a0); }
    @Override
    public float getFloat(int a0) { return this.buf.getFloat(a0); }
    @Override
    public int getIntLE(int a0) { return this.buf.getIntLE(a0); }
    @Override
    public int getInt(int a0) { return this.buf.getInt(a0); }
    @Override
    public long getLongLE(int a0) { return this.buf.getLongLE(a0); }
    @Override
    public long getLong(int a0) { return this.buf.getLong(a0); }
    @Override
    public int getMediumLE(int a0) { return this.buf.getMediumLE(a0); }
    @Override
    public int getMedium(int a0) { return this.buf.getMedium(a0); }
    @Override
    public short getShortLE(int a0) { return this.buf.getShortLE(a0); }
    @Override
    public short getShort(int a0) { return this.buf.getShort(a0); }
    @Override
    public short getUnsignedByte(int a0) { return this.buf.getUnsignedByte(a0); }
    @Override
    public long getUnsignedIntLE(int a0) { return this.buf.getUnsignedIntLE(a0); }
    @Override
    public long getUnsignedInt(int a0) { return this.buf.getUnsignedInt(a0); }
    @Override
    public int getUnsignedMediumLE(int a0) { return this.buf.getUnsignedMediumLE(a0); }
    @Override
    public int getUnsignedMedium(int a0) { return this.buf.getUnsignedMedium(a0); }
    @Override
    public int getUnsignedShortLE(int a0) { return this.buf.getUnsignedShortLE(a0); }
    @Override
    public int getUnsignedShort(int a0) { return this.buf.getUnsignedShort(a0); }
    @Override
    public boolean hasArray() { return this.buf.hasArray(); }
    @Override
    public boolean hasMemoryAddress() { return this.buf.hasMemoryAddress(); }
    @Override
    public int hashCode() { return this.buf.hashCode(); }
    @Override
    public int indexOf(int a0, int a1, byte a2) { return this.buf.indexOf(a0, a1, a2); }
    @Override
    public ByteBuffer internalNioBuffer(int a0, int a1) { return this.buf.internalNioBuffer(a0, a1); }
    @Override
    public boolean isDirect() { return this.buf.isDirect(); }
    @Override
    public boolean isReadOnly() { return this.buf.isReadOnly(); }
    @Override
    public boolean isReadable() { return this.buf.isReadable(); }
    @Override
    public boolean isReadable(int a0) { return this.buf.isReadable(a0); }
    @Override
    public boolean isWritable() { return this.buf.isWritable(); }
    @Override
    public boolean isWritable(int a0) { return this.buf.isWritable(a0); }
    @Override
    public ByteBuf markReaderIndex() { this.buf.markReaderIndex(); return this; }
    @Override
    public ByteBuf markWriterIndex() { this.buf.markWriterIndex(); return this; }
    @Override
    public int maxCapacity() { return this.buf.maxCapacity(); }
    @Override
    public int maxWritableBytes() { return this.buf.maxWritableBytes(); }
    @Override
    public long memoryAddress() { return this.buf.memoryAddress(); }
    @Override
    public int nioBufferCount() { return this.buf.nioBufferCount(); }
    @Override
    public ByteBuffer[] nioBuffers() { return this.buf.nioBuffers(); }
    @Override
    public ByteBuffer[] nioBuffers(int a0, int a1) { return this.buf.nioBuffers(a0, a1); }
    @Override
    public ByteBuffer nioBuffer() { return this.buf.nioBuffer(); }
    @Override
    public ByteBuffer nioBuffer(int a0, int a1) { return this.buf.nioBuffer(a0, a1); }
    @Override
    public ByteOrder order() { return this.buf.order(); }
    @Override
    public ByteBuf order(ByteOrder a0) { return this.buf.order(a0); }
    @Override
    public boolean readBoolean() { return this.buf.readBoolean(); }
    @Override
    public ByteBuf readBytes(byte[] a0, int a1, int a2) { return this.buf.readBytes(a0, a1, a2); }
    @Override
    public ByteBuf readBytes(byte[] a0) { return this.buf.readBytes(a0); }
    @Override
    public ByteBuf readBytes(ByteBuf a0, int a1, int a2) { return this.buf.readBytes(a0, a1, a2); }
    @Override
    public ByteBuf readBytes(ByteBuf a0, int a1) { return this.buf.readBytes(a0, a1); }
    @Override
    public ByteBuf readBytes(ByteBuf a0) { return this.buf.readBytes(a0); }
    @Override
    public ByteBuf readBytes(OutputStream a0, int a1) throws IOException { return this.buf.readBytes(a0, a1); }
    @Override
    public ByteBuf readBytes(ByteBuffer a0) { return this.buf.readBytes(a0); }
    @Override
    public int readBytes(FileChannel a0, long a1, int a2) throws IOException { return this.buf.readBytes(a0, a1, a2); }
    @Override
    public ByteBuf readBytes(int a0) { return this.buf.readBytes(a0); }
    @Override
    public int readBytes(GatheringByteChannel a0, int a1) throws IOException { return this.buf.readBytes(a0, a1); }
    @Override
    public byte readByte() { return this.buf.readByte(); }
    @Override
    public CharSequence readCharSequence(int a0, Charset a1) { return this.buf.readCharSequence(a0, a1); }
    @Override
    public char readChar() { return this.buf.readChar(); }
    @Override
    public double readDouble() { return this.buf.readDouble(); }
    @Override
    public float readFloat() { return this.buf.readFloat(); }
    @Override
    public int readIntLE() { return this.buf.readIntLE(); }
    @Override
    public int readInt() { return this.buf.readInt(); }
    @Override
    public long readLongLE() { return this.buf.readLongLE(); }
    @Override
    public long readLong() { return this.buf.readLong(); }
    @Override
    public int readMediumLE() { return this.buf.readMediumLE(); }
    @Override
    public int readMedium() { return this.buf.readMedium(); }
    @Override
    public ByteBuf readRetainedSlice(int a0) { return this.buf.readRetainedSlice(a0); }
    @Override
    public short readShortLE() { return this.buf.readShortLE(); }
    @Override
    public short readShort() { return this.buf.readShort(); }
    @Override
    public ByteBuf readSlice(int a0) { return this.buf.readSlice(a0); }
    @Override
    public short readUnsignedByte() { return this.buf.readUnsignedByte(); }
    @Override
    public long readUnsignedIntLE() { return this.buf.readUnsignedIntLE(); }
    @Override
    public long readUnsignedInt() { return this.buf.readUnsignedInt(); }
    @Override
    public int readUnsignedMediumLE() { return this.buf.readUnsignedMediumLE(); }
    @Override
    public int readUnsignedMedium() { return this.buf.readUnsignedMedium(); }
    @Override
    public int readUnsignedShortLE() { return this.buf.readUnsignedShortLE(); }
    @Override
    public int readUnsignedShort() { return this.buf.readUnsignedShort(); }
    @Override
    public int readableBytes() { return this.buf.readableBytes(); }
    @Override
    public int readerIndex() { return this.buf.readerIndex(); }
    @Override
    public ByteBuf readerIndex(int a0) { return this.buf.readerIndex(a0); }
    @Override
    public int refCnt() { return this.buf.refCnt(); }
    @Override
    public boolean release() { return this.buf.release(); }
    @Override
    public boolean release(int a0) { return this.buf.release(a0); }
    @Override
    public ByteBuf resetReaderIndex() { this.buf.resetReaderIndex(); return this; }
    @Override
    public ByteBuf resetWriterIndex() { this.buf.resetWriterIndex(); return this; }
    @Override
    public ByteBuf retainedDuplicate() { return this.buf.retainedDuplicate(); }
    @Override
    public ByteBuf retainedSlice() { return this.buf.retainedSlice(); }
    @Override
    public ByteBuf retainedSlice(int a0, int a1) { return this.buf.retainedSlice(a0, a1); }
    @Override
    public ByteBuf retain() { this.buf.retain(); return this; }
    @Override
    public ByteBuf retain(int a0) { this.buf.retain(a0); return this; }
    @Override
    public ByteBuf setBoolean(int a0, boolean a1) { this.buf.setBoolean(a0, a1); return this; }
    @Override
    public ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { this.buf.setBytes(a0, a1, a2, a3); return this; }
    @Override
    public ByteBuf setBytes(int a0, byte[] a1) { this.buf.setBytes(a0, a1); return this; }
    @Override
    public ByteBuf setBytes(int a0, ByteBuf a1, int a2, int a3) { this.buf.setBytes(a0, a1, a2, a3); return this; }
    @Override
    public ByteBuf setBytes(int a0, ByteBuf a1, int a2) { this.buf.setBytes(a0, a1, a2); return this; }
    @Override
    public ByteBuf setBytes(int a0, ByteBuf a1) { this.buf.setBytes(a0, a1); return this; }
    @Override
    public int setBytes(int a0, InputStream a1, int a2) throws IOException { return this.buf.setBytes(a0, a1, a2); }
    @Override
    public ByteBuf setBytes(int a0, ByteBuffer a1) { this.buf.setBytes(a0, a1); return this; }
    @Override
    public int setBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return this.buf.setBytes(a0, a1, a2, a3); }
    @Override
    public int setBytes(int a0, ScatteringByteChannel a1, int a2) throws IOException { return this.buf.setBytes(a0, a1, a2); }
    @Override
    public ByteBuf setByte(int a0, int a1) { this.buf.setByte(a0, a1); return this; }
    @Override
    public int setCharSequence(int a0, CharSequence a1, Charset a2) { return this.buf.setCharSequence(a0, a1, a2); }
    @Override
    public ByteBuf setChar(int a0, int a1) { this.buf.setChar(a0, a1); return this; }
    @Override
    public ByteBuf setDouble(int a0, double a1) { this.buf.setDouble(a0, a1); return this; }
    @Override
    public ByteBuf setFloat(int a0, float a1) { this.buf.setFloat(a0, a1); return this; }
    @Override
    public ByteBuf setIndex(int a0, int a1) { this.buf.setIndex(a0, a1); return this; }
    @Override
    public ByteBuf setIntLE(int a0, int a1) { this.buf.setIntLE(a0, a1); return this; }
    @Override
    public ByteBuf setInt(int a0, int a1) { this.buf.setInt(a0, a1); return this; }
    @Override
    public ByteBuf setLongLE(int a0, long a1) { this.buf.setLongLE(a0, a1); return this; }
    @Override
    public ByteBuf setLong(int a0, long a1) { this.buf.setLong(a0, a1); return this; }
    @Override
    public ByteBuf setMediumLE(int a0, int a1) { this.buf.setMediumLE(a0, a1); return this; }
    @Override
    public ByteBuf setMedium(int a0, int a1) { this.buf.setMedium(a0, a1); return this; }
    @Override
    public ByteBuf setShortLE(int a0, int a1) { this.buf.setShortLE(a0, a1); return this; }
    @Override
    public ByteBuf setShort(int a0, int a1) { this.buf.setShort(a0, a1); return this; }
    @Override
    public ByteBuf setZero(int a0, int a1) { this.buf.setZero(a0, a1); return this; }
    @Override
    public ByteBuf skipBytes(int a0) { this.buf.skipBytes(a0); return this; }
    @Override
    public ByteBuf slice() { return this.buf.slice(); }
    @Override
    public ByteBuf slice(int a0, int a1) { return this.buf.slice(a0, a1); }
    @Override
    public String toString() { return this.buf.toString(); }
    @Override
    public String toString(Charset a0) { return this.buf.toString(a0); }
    @Override
    public String toString(int a0, int a1, Charset a2) { return this.buf.toString(a0, a1, a2); }
    @Override
    public ByteBuf touch() { this.buf.touch(); return this; }
    @Override
    public ByteBuf touch(Object a0) { this.buf.touch(a0); return this; }
    @Override
    public ByteBuf unwrap() { return this.buf.unwrap(); }
    @Override
    public int writableBytes() { return this.buf.writableBytes(); }
    @Override
    public ByteBuf writeBoolean(boolean a0) { this.buf.writeBoolean(a0); return this; }
    @Override
    public ByteBuf writeBytes(byte[] a0, int a1, int a2) { this.buf.writeBytes(a0, a1, a2); return this; }
    @Override
    public ByteBuf writeBytes(byte[] a0) { this.buf.writeBytes(a0); return this; }
    @Override
    public ByteBuf writeBytes(ByteBuf a0, int a1, int a2) { this.buf.writeBytes(a0, a1, a2); return this; }
    @Override
    public ByteBuf writeBytes(ByteBuf a0, int a1) { this.buf.writeBytes(a0, a1); return this; }
    @Override
    public ByteBuf writeBytes(ByteBuf a0) { this.buf.writeBytes(a0); return this; }
    @Override
    public int writeBytes(InputStream a0, int a1) throws IOException { return this.buf.writeBytes(a0, a1); }
    @Override
    public ByteBuf writeBytes(ByteBuffer a0) { this.buf.writeBytes(a0); return this; }
    @Override
    public int writeBytes(FileChannel a0, long a1, int a2) throws IOException { return this.buf.writeBytes(a0, a1, a2); }
    @Override
    public int writeBytes(ScatteringByteChannel a0, int a1) throws IOException { return this.buf.writeBytes(a0, a1); }
    @Override
    public ByteBuf writeByte(int a0) { this.buf.writeByte(a0); return this; }
    @Override
    public int writeCharSequence(CharSequence a0, Charset a1) { return this.buf.writeCharSequence(a0, a1); }
    @Override
    public ByteBuf writeChar(int a0) { this.buf.writeChar(a0); return this; }
    @Override
    public ByteBuf writeDouble(double a0) { this.buf.writeDouble(a0); return this; }
    @Override
    public ByteBuf writeFloat(float a0) { this.buf.writeFloat(a0); return this; }
    @Override
    public ByteBuf writeIntLE(int a0) { this.buf.writeIntLE(a0); return this; }
    @Override
    public ByteBuf writeInt(int a0) { this.buf.writeInt(a0); return this; }
    @Override
    public ByteBuf writeLongLE(long a0) { this.buf.writeLongLE(a0); return this; }
    @Override
    public ByteBuf writeLong(long a0) { this.buf.writeLong(a0); return this; }
    @Override
    public ByteBuf writeMediumLE(int a0) { this.buf.writeMediumLE(a0); return this; }
    @Override
    public ByteBuf writeMedium(int a0) { this.buf.writeMedium(a0); return this; }
    @Override
    public ByteBuf writeShortLE(int a0) { this.buf.writeShortLE(a0); return this; }
    @Override
    public ByteBuf writeShort(int a0) { this.buf.writeShort(a0); return this; }
    @Override
    public ByteBuf writeZero(int a0) { this.buf.writeZero(a0); return this; }
    @Override
    public int writerIndex() { return this.buf.writerIndex(); }
    @Override
    public ByteBuf writerIndex(int a0) { this.buf.writerIndex(a0); return this; }
}
