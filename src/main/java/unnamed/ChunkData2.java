/*
 * Builds, sends and parses a packet that carries block data for the selected sections of one chunk
 * column. The constructor calls assemble to pack the chosen sections into one byte array, then
 * deflates it; write sends the coordinates, the full-chunk flag, two 16-bit masks, the compressed
 * length and the compressed bytes. read does the reverse: it checks the length, reads the
 * compressed bytes into the static inflateBuffer and inflates them into an array sized from the
 * section mask. assemble and read both reuse inflateBuffer as scratch space, and it is shared by
 * every instance.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ChunkData2 extends Packet2 {
    private int chunkX;
    private int chunkZ;
    /**
     * Bit i is set when section i is included in the payload.
     */
    private int sectionMask;
    /**
     * Bit i is set when an included section i also has extended block ids, which assemble appends
     * after the light data.
     */
    private int extraMask;
    /**
     * Sized to the uncompressed length by the constructor; only the first compressedLength bytes
     * are meaningful and written.
     */
    private byte[] compressedData;
    private byte[] inflatedData;
    private boolean fullChunk;
    private int compressedLength;
    private static byte[] inflateBuffer;
    private static final String label;
    private static final String[] strings;

    public ChunkData2() {
    }

    public ChunkData2(final Chunk chunk, final boolean fullChunk, final int mask) {
        this.chunkX = chunk.xPosition;
        this.chunkZ = chunk.zPosition;
        this.fullChunk = fullChunk;
        final ByteBuffer2 assembled = assemble(chunk, fullChunk, mask);
        final Deflater deflater = new Deflater(-1);
        // assemble returns the extended-id mask in position and the section mask in size, so these
        // two fields are filled from those.
        this.extraMask = assembled.position;
        this.sectionMask = assembled.size;
        try {
            this.inflatedData = assembled.data;
            deflater.setInput(assembled.data, 0, assembled.data.length);
            deflater.finish();
            // deflate writes at most this many bytes and returns the count actually produced,
            // which becomes compressedLength and limits what write sends.
            this.compressedData = new byte[assembled.data.length];
            this.compressedLength = deflater.deflate(this.compressedData);
        } finally {
            // Releases the deflater's native memory whether or not compression succeeded.
            deflater.end();
        }
    }

    /**
     * Largest inflated payload read allows: 16 sections of 12288 bytes is 196608, plus 256 for a
     * full chunk, which gives 196864. It matches the size of the static buffer.
     */
    public static int bufferSize() {
        return 196864;
    }

    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.chunkX = buf.readInt();
        this.chunkZ = buf.readInt();
        this.fullChunk = buf.readBoolean();
        // readShort sign-extends, but the loop below only tests bits 0 to 15, so the section count
        // still comes out right when the top bit is set.
        this.sectionMask = buf.readShort();
        this.extraMask = buf.readShort();
        this.compressedLength = buf.readInt();
        // Rejects lengths that could never fit the scratch buffer before any bytes are read into
        // it.
        if (this.compressedLength < 0 || this.compressedLength > bufferSize()) {
            throw new IOException("Chunk data length out of range: " + this.compressedLength);
        }
        if (inflateBuffer.length < this.compressedLength) {
            inflateBuffer = new byte[this.compressedLength];
        }
        buf.readBytes(inflateBuffer, 0, this.compressedLength);
        int size = 0;
        for (int i = 0; i < 16; ++i) {
            size += (this.sectionMask >> i & 0x1);
        }
        // Each included section counts as 12288 bytes. For example, mask 0b101 gives 2 sections
        // and 24576 bytes, and a full chunk adds 256 to reach 24832.
        int sectionSize = 12288 * size;
        if (this.fullChunk) {
            sectionSize += 256;
        }
        this.inflatedData = new byte[sectionSize];
        final Inflater inflater = new Inflater();
        inflater.setInput(inflateBuffer, 0, this.compressedLength);
        try {
            // Inflation stops once inflatedData is full; a corrupt stream surfaces as an
            // IOException with the message from strings[0].
            inflater.inflate(this.inflatedData);
        } catch (DataFormatException exception) {
            throw new IOException(ChunkData2.strings[0]);
        } finally {
            inflater.end();
        }
    }

    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeInt(this.chunkX);
        buf.writeInt(this.chunkZ);
        buf.writeBoolean(this.fullChunk);
        // Only the low 16 bits of each mask go on the wire, matching the two readShort calls in
        // read.
        buf.writeShort((short)(this.sectionMask & 0xFFFF));
        buf.writeShort((short)(this.extraMask & 0xFFFF));
        buf.writeInt(this.compressedLength);
        buf.writeBytes(this.compressedData, 0, this.compressedLength);
    }

    public void accept(final PacketHandler4 handler) {
        handler.handleChunkData(this);
    }

    @Override
    public String describe() {
        return String.format(ChunkData2.strings[1], this.chunkX, this.chunkZ, this.fullChunk, this.sectionMask, this.extraMask, this.compressedLength);
    }

    public byte[] getData() {
        return this.inflatedData;
    }

    /**
     * Copies the selected sections into the shared buffer in this order: all block-id arrays in
     * ascending section index, then all metadata, then all sky-light arrays, then the block-light
     * arrays when the dimension reports hasSkyLight, then extended ids, then column data for a
     * full chunk. A section is selected when it is non-null and its mask bit is set; for a full
     * chunk it must also be non-empty. Marks the chunk fullySent when full is true.
     */
    public static ByteBuffer2 assemble(final Chunk chunk, final boolean full, final int mask) {
        int offset = 0;
        final ChunkSection[] sections = chunk.getSections();
        int extCount = 0;
        final ByteBuffer2 result = new ByteBuffer2();
        final byte[] inflateBuffer = ChunkData2.inflateBuffer;
        if (full) {
            chunk.fullySent = true;
        }
        // A first pass that only builds the masks, so both masks are complete before any data is
        // copied.
        for (int i = 0; i < sections.length; ++i) {
            if (sections[i] != null && (!full || !sections[i].isEmpty()) && (mask & 1 << i) != 0x0) {
                result.size |= 1 << i;
                if (sections[i].getExtBlockIds() != null) {
                    result.position |= 1 << i;
                    ++extCount;
                }
            }
        }
        for (int j = 0; j < sections.length; ++j) {
            if (sections[j] != null && (!full || !sections[j].isEmpty()) && (mask & 1 << j) != 0x0) {
                final byte[] blockIds = sections[j].getBlockIds();
                System.arraycopy(blockIds, 0, inflateBuffer, offset, blockIds.length);
                offset += blockIds.length;
            }
        }
        for (int k = 0; k < sections.length; ++k) {
            if (sections[k] != null && (!full || !sections[k].isEmpty()) && (mask & 1 << k) != 0x0) {
                final NibbleArray metadataArray = sections[k].getMetadataArray();
                System.arraycopy(metadataArray.data, 0, inflateBuffer, offset, metadataArray.data.length);
                offset += metadataArray.data.length;
            }
        }
        for (int l = 0; l < sections.length; ++l) {
            if (sections[l] != null && (!full || !sections[l].isEmpty()) && (mask & 1 << l) != 0x0) {
                final NibbleArray skyLightArray = sections[l].getSkyLightArray();
                System.arraycopy(skyLightArray.data, 0, inflateBuffer, offset, skyLightArray.data.length);
                offset += skyLightArray.data.length;
            }
        }
        if (chunk.world.dimension.hasSkyLight()) {
            for (int index = 0; index < sections.length; ++index) {
                if (sections[index] != null && (!full || !sections[index].isEmpty()) && (mask & 1 << index) != 0x0) {
                    final NibbleArray blockLightArray = sections[index].getBlockLightArray();
                    System.arraycopy(blockLightArray.data, 0, inflateBuffer, offset, blockLightArray.data.length);
                    offset += blockLightArray.data.length;
                }
            }
        }
        if (extCount > 0) {
            for (int extIndex = 0; extIndex < sections.length; ++extIndex) {
                // Repeats the selection test and also skips sections without extended ids, so only
                // the sections flagged in position contribute here.
                if (sections[extIndex] != null && (!full || !sections[extIndex].isEmpty()) && sections[extIndex].getExtBlockIds() != null && (mask & 1 << extIndex) != 0x0) {
                    final NibbleArray extBlockIds = sections[extIndex].getExtBlockIds();
                    System.arraycopy(extBlockIds.data, 0, inflateBuffer, offset, extBlockIds.data.length);
                    offset += extBlockIds.data.length;
                }
            }
        }
        if (full) {
            final byte[] columnData = chunk.getColumnData();
            System.arraycopy(columnData, 0, inflateBuffer, offset, columnData.length);
            offset += columnData.length;
        }
        // Copies the used prefix out of the shared buffer, so the returned array does not change
        // when the next assemble or read overwrites that buffer.
        result.data = new byte[offset];
        System.arraycopy(inflateBuffer, 0, result.data, 0, offset);
        return result;
    }

    public int getChunkX() {
        return this.chunkX;
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    public int getSectionMask() {
        return this.sectionMask;
    }

    public int getExtraMask() {
        return this.extraMask;
    }

    public boolean isFullChunk() {
        return this.fullChunk;
    }

    /**
     * Casts to PacketHandler4, so a handler of any other type throws ClassCastException.
     */
    @Override
    public void accept(final Callback handler) {
        this.accept((PacketHandler4)handler);
    }
    
    /**
     * Returns its argument unchanged.
     */
    private static DataFormatException passThrough(final DataFormatException ex) {
        return ex;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final char[] target = charArray;
            final int first = 0;
            target[first] ^= 'U';
        }
        return charArray;
    }
    
    /**
     * XORs each char in place with seed XOR a value chosen by the index modulo 7, then returns the
     * interned string.
     */
    private static String decrypt(final int seed, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char[] target = chars;
            final int index = i;
            final char c = target[index];
            int keyPart = 0;
            switch (i % 7) {
                case 0: {
                    keyPart = 123;
                    break;
                }
                case 1: {
                    keyPart = 20;
                    break;
                }
                case 2: {
                    keyPart = 8;
                    break;
                }
                case 3: {
                    keyPart = 4;
                    break;
                }
                case 4: {
                    keyPart = 48;
                    break;
                }
                case 5: {
                    keyPart = 81;
                    break;
                }
                default: {
                    keyPart = 85;
                    break;
                }
            }
            final int key = keyPart;
            target[index] = (char)(c ^ (seed ^ key));
        }
        return new String(chars).intern();
    }
    
    static {
        // Splits the packed table into length-prefixed parts and decodes each one
        final String[] decoded = new String[3];
        int count = 0;
        final String packed = "";
        final int length = packed.length();
        // The first part's length is fixed here; after each part, the char at the position that
        // follows it gives the next part's length, and the loopCounter++ at the top of the loop
        // steps past that char.
        char partLength = '\u001a';
        int loopCounter = -1;
        while (true) {
            loopCounter++;
            final String part = decrypt(17, toKeyChars(packed.substring(loopCounter, loopCounter + partLength)));
            decoded[count++] = part;
            if ((loopCounter += partLength) >= length) {
                break;
            }
            partLength = packed.charAt(loopCounter);
        }
        strings = decoded;
        label = ChunkData2.strings[2];
        // Allocated at the same 196864 bytes that bufferSize reports, so a length that passes the
        // check in read fits without regrowing.
        ChunkData2.inflateBuffer = new byte[196864];
    }
}
