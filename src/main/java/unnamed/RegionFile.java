package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

/**
 * One file holding 32x32 chunks in 4 KiB sectors. The first sector holds each chunk's offset
 * (sector number << 8 | sector count), the second the time each was written; a chunk's data is
 * its length, its compression (1 gzip, 2 deflate) and the compressed bytes.
 */
public class RegionFile {
    private static final int SECTOR = 4096;
    private final RandomAccessFile file;
    private final int[] offsets = new int[1024];
    private final int[] timestamps = new int[1024];
    private final List sectorFree = new ArrayList();

    public RegionFile(File path) {
        try {
            this.file = new RandomAccessFile(path, "rw");
            if (this.file.length() < 2 * SECTOR) {
                this.file.seek(this.file.length());
                for (long i = this.file.length(); i < 2 * SECTOR; ++i) {
                    this.file.write(0);
                }
            }
            if ((this.file.length() & (SECTOR - 1)) != 0L) {
                this.file.seek(this.file.length());
                for (long i = this.file.length() & (SECTOR - 1); i < SECTOR; ++i) {
                    this.file.write(0);
                }
            }
            int sectors = (int) (this.file.length() / SECTOR);
            for (int i = 0; i < sectors; ++i) {
                this.sectorFree.add(Boolean.valueOf(i >= 2));
            }
            this.file.seek(0L);
            for (int i = 0; i < 1024; ++i) {
                int offset = this.file.readInt();
                this.offsets[i] = offset;
                if (offset != 0 && (offset >> 8) + (offset & 255) <= sectors) {
                    for (int s = 0; s < (offset & 255); ++s) {
                        this.sectorFree.set((offset >> 8) + s, Boolean.FALSE);
                    }
                }
            }
            for (int i = 0; i < 1024; ++i) {
                this.timestamps[i] = this.file.readInt();
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot open region file " + path, e);
        }
    }

    private static boolean outOfBounds(int x, int z) {
        return x < 0 || x >= 32 || z < 0 || z >= 32;
    }

    public boolean hasChunk(int x, int z) {
        return !outOfBounds(x, z) && this.offsets[x + z * 32] != 0;
    }

    /** The chunk's data, decompressed, or null when it is not there or cannot be read. */
    public synchronized DataInputStream getChunkDataInputStream(int x, int z) {
        if (!this.hasChunk(x, z)) {
            return null;
        }
        try {
            int offset = this.offsets[x + z * 32];
            int sector = offset >> 8;
            int count = offset & 255;
            if (sector + count > this.sectorFree.size()) {
                return null;
            }
            this.file.seek((long) sector * SECTOR);
            int length = this.file.readInt();
            if (length <= 0 || length > count * SECTOR) {
                return null;
            }
            byte type = this.file.readByte();
            byte[] data = new byte[length - 1];
            this.file.readFully(data);
            if (type == 1) {
                return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(data))));
            }
            if (type == 2) {
                return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(data))));
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public DataInputStream getChunkInput(int x, int z) {
        return this.getChunkDataInputStream(x, z);
    }

    /** A stream whose bytes are deflated and written as the chunk's data when it is closed. */
    public DataOutputStream getChunkDataOutputStream(int x, int z) {
        return outOfBounds(x, z) ? null : new DataOutputStream(new DeflaterOutputStream(new OutputBuffer(this, x, z)));
    }

    public DataOutputStream getChunkOutput(int x, int z) {
        return this.getChunkDataOutputStream(x, z);
    }

    /** Writes the deflated chunk data, in its old sectors when it fits, else in free ones or at the end. */
    protected synchronized void write(int x, int z, byte[] data, int length) {
        try {
            int index = x + z * 32;
            int offset = this.offsets[index];
            int sector = offset >> 8;
            int oldCount = offset & 255;
            int count = (length + 5) / SECTOR + 1;
            if (count >= 256) {
                return;
            }
            if (sector == 0 || oldCount != count) {
                for (int i = 0; i < oldCount; ++i) {
                    this.sectorFree.set(sector + i, Boolean.TRUE);
                }
                sector = this.findFree(count);
                if (sector < 0) {
                    sector = this.sectorFree.size();
                    this.file.seek(this.file.length());
                    for (int i = 0; i < count; ++i) {
                        this.file.write(new byte[SECTOR]);
                        this.sectorFree.add(Boolean.FALSE);
                    }
                } else {
                    for (int i = 0; i < count; ++i) {
                        this.sectorFree.set(sector + i, Boolean.FALSE);
                    }
                }
                this.offsets[index] = sector << 8 | count;
                this.file.seek(index * 4L);
                this.file.writeInt(this.offsets[index]);
            }
            this.file.seek((long) sector * SECTOR);
            this.file.writeInt(length + 1);
            this.file.writeByte(2);
            this.file.write(data, 0, length);
            this.timestamps[index] = (int) (System.currentTimeMillis() / 1000L);
            this.file.seek(SECTOR + index * 4L);
            this.file.writeInt(this.timestamps[index]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private int findFree(int count) {
        int run = 0;
        for (int i = 0; i < this.sectorFree.size(); ++i) {
            run = ((Boolean) this.sectorFree.get(i)).booleanValue() ? run + 1 : 0;
            if (run == count) {
                return i - count + 1;
            }
        }
        return -1;
    }

    public void close() throws IOException {
        this.file.close();
    }
}
