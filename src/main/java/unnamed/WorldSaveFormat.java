package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldSaveFormat extends SaveFormat {
    private static final Logger LOG;
    private static final String DATA_DIR_NAME;
    private static final String[] strings;
    
    static {
        // The packed table holds two segments, each made of length-prefixed chunks decoded with its own seed
        final String[] decoded = new String[18];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u001c';
        int pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(16, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = packed.length();
        chunkLength = '\u0006';
        pos = -1;
        while (true) {
            ++pos;
            decoded[count++] = decrypt(44, toKeyChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) {
                break;
            }
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
        DATA_DIR_NAME = strings[8];
        LOG = LogManager.getLogger();
    }
    
    public WorldSaveFormat(final File file) {
        super(file);
    }
    
    @Override
    public String getFormatName() {
        return WorldSaveFormat.strings[10];
    }
    
    @Override
    public List getSaveList() throws LoadException {
        final int current = RuntimeFlags.current();
        if (this.directory != null && this.directory.exists() && this.directory.isDirectory()) {
            final ArrayList<WorldInfo> list = new ArrayList<WorldInfo>();
            final File[] files = this.directory.listFiles();
            // a non-zero runtime flag runs the first pass without the bounds check
            boolean skipCheck = current != 0;
            for (int i = 0; skipCheck || i < files.length; ++i) {
                skipCheck = false;
                final File file = files[i];
                if (file.isDirectory()) {
                    final String name = file.getName();
                    final PlayerData worldInfo = this.readWorldInfo(name);
                    if (worldInfo != null && (worldInfo.getHealth() == 19132 || worldInfo.getHealth() == 19133)) {
                        final boolean requiresConversion = worldInfo.getHealth() != this.getLatestVersion();
                        String displayName = worldInfo.getDimension();
                        if (displayName == null || MathHelper2.isNullOrEmpty(displayName)) {
                            displayName = name;
                        }
                        list.add(new WorldInfo(name, displayName, worldInfo.getTotalTicks(), 0L, worldInfo.getGameType(), requiresConversion, worldInfo.isSleeping(), worldInfo.isInvulnerable()));
                    }
                }
            }
            return list;
        }
        throw new LoadException(WorldSaveFormat.strings[7]);
    }
    
    protected int getLatestVersion() {
        return 19133;
    }
    
    @Override
    public void flush() {
        RegionFileCache.closeAll();
    }
    
    @Override
    public SaveHandler getSaveHandler(final String worldName, final boolean flag) {
        return new StatsFileStore(this.directory, worldName, flag);
    }
    
    @Override
    public boolean isOldFormat(final String worldName) {
        final PlayerData worldInfo = this.readWorldInfo(worldName);
        return worldInfo != null && worldInfo.getHealth() == 19132;
    }
    
    @Override
    public boolean isConvertible(final String worldName) {
        final PlayerData worldInfo = this.readWorldInfo(worldName);
        return worldInfo != null && worldInfo.getHealth() != this.getLatestVersion();
    }
    
    @Override
    public boolean convertWorld(final String worldName, final LogSink logSink) {
        logSink.writeCode(0);
        final int current = RuntimeFlags.current();
        final ArrayList<File> list = new ArrayList<File>();
        final ArrayList<File> list2 = new ArrayList<File>();
        final ArrayList<File> list3 = new ArrayList<File>();
        final File file = new File(this.directory, worldName);
        final File file2 = new File(file, WorldSaveFormat.strings[6]);
        final File file3 = new File(file, WorldSaveFormat.strings[9]);
        LOG.info(WorldSaveFormat.strings[15]);
        this.collectRegionFiles(file, list);
        if (file2.exists()) {
            this.collectRegionFiles(file2, list2);
        }
        if (file3.exists()) {
            this.collectRegionFiles(file3, list3);
        }
        final int total = list.size() + list2.size() + list3.size();
        LOG.info(WorldSaveFormat.strings[14] + total);
        final PlayerData worldInfo = this.readWorldInfo(worldName);
        BiomeProvider biomeProvider;
        if (worldInfo.getDifficulty() == EnumState.ALTERNATE) {
            biomeProvider = new FixedBiomeSource(Biome.biomeId1, 0.5f);
        }
        else {
            biomeProvider = new BiomeProvider(worldInfo.getLastPlayed(), worldInfo.getDifficulty());
        }
        this.convertFiles(new File(file, WorldSaveFormat.strings[16]), list, biomeProvider, 0, total, logSink);
        this.convertFiles(new File(file2, WorldSaveFormat.strings[3]), list2, new FixedBiomeSource(Biome.biomeId8, 0.0f), list.size(), total, logSink);
        this.convertFiles(new File(file3, WorldSaveFormat.strings[3]), list3, new FixedBiomeSource(Biome.biomeId9, 0.0f), list.size() + list2.size(), total, logSink);
        worldInfo.setHealth(19133);
        if (worldInfo.getDifficulty() == EnumState.NONE) {
            worldInfo.setDifficulty(EnumState.DEFAULT);
        }
        this.renameLegacyFile(worldName);
        this.getSaveHandler(worldName, false).saveWorldInfo(worldInfo);
        if (current != 0) {
            Entity.setCounter(Entity.getCounter() + 1);
        }
        return true;
    }
    
    private void renameLegacyFile(final String worldName) {
        final int current = RuntimeFlags.current();
        final File file = new File(this.directory, worldName);
        if (!file.exists()) {
            LOG.warn(WorldSaveFormat.strings[11]);
            if (current == 0) {
                return;
            }
        }
        final File parent = new File(file, WorldSaveFormat.strings[2]);
        if (!parent.exists()) {
            LOG.warn(WorldSaveFormat.strings[13]);
            if (current == 0) {
                return;
            }
        }
        if (!parent.renameTo(new File(file, WorldSaveFormat.strings[5]))) {
            LOG.warn(WorldSaveFormat.strings[13]);
        }
    }
    
    private void convertFiles(final File directory, final Iterable<File> iterable, final BiomeProvider biomeProvider, int done, final int total, final LogSink logSink) {
        final int current = RuntimeFlags.current();
        final Iterator<File> iterator = iterable.iterator();
        boolean skipCheck = current != 0;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            final File file = iterator.next();
            this.convertRegionFile(directory, file, biomeProvider, done, total, logSink);
            ++done;
            logSink.writeCode((int)Math.round(100.0 * done / total));
        }
    }
    
    private void convertRegionFile(final File directory, final File file, final BiomeProvider biomeProvider, final int done, final int total, final LogSink logSink) {
        final int current = RuntimeFlags.current();
        try {
            final String name = file.getName();
            final RegionFile regionFile = new RegionFile(file);
            final File file2 = new File(directory, name.substring(0, name.length() - WorldSaveFormat.strings[1].length()) + WorldSaveFormat.strings[4]);
            final RegionFile regionFile2 = new RegionFile(file2);
            boolean skipRowCheck = current != 0;
            for (int chunkX = 0; skipRowCheck || chunkX < 32; ++chunkX) {
                skipRowCheck = false;
                boolean skipColumnCheck = current != 0;
                for (int chunkZ = 0; skipColumnCheck || chunkZ < 32; ++chunkZ) {
                    skipColumnCheck = false;
                    if (regionFile.hasChunk(chunkX, chunkZ) && !regionFile2.hasChunk(chunkX, chunkZ)) {
                        final DataInputStream chunkInput = regionFile.getChunkInput(chunkX, chunkZ);
                        if (chunkInput == null) {
                            WorldSaveFormat.LOG.warn(WorldSaveFormat.strings[0]);
                            if (current == 0) {
                                continue;
                            }
                        }
                        final NBTTagCompound compressedStream = CompressedNbtIo.readCompressedStream(chunkInput);
                        chunkInput.close();
                        final ChunkSnapshot snapshot = ChunkConverter.readSnapshot(compressedStream.getCompound(WorldSaveFormat.strings[17]));
                        final NBTTagCompound nbtTagCompound = new NBTTagCompound();
                        final NBTTagCompound nbtTagCompound2 = new NBTTagCompound();
                        nbtTagCompound.setCompound(WorldSaveFormat.strings[12], nbtTagCompound2);
                        ChunkConverter.convert(snapshot, nbtTagCompound2, biomeProvider);
                        final DataOutputStream chunkOutput = regionFile2.getChunkOutput(chunkX, chunkZ);
                        CompressedNbtIo.writeTag(nbtTagCompound, (DataOutput)chunkOutput);
                        chunkOutput.close();
                    }
                }
                final int previous = (int)Math.round(100.0 * (done * 1024) / (total * 1024));
                final int progress = (int)Math.round(100.0 * ((chunkX + 1) * 32 + done * 1024) / (total * 1024));
                if (progress > previous) {
                    logSink.writeCode(progress);
                }
            }
            regionFile.close();
            regionFile2.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    private void collectRegionFiles(final File file, final Collection<File> collection) {
        final File[] listFiles = new File(file, WorldSaveFormat.strings[3]).listFiles(new FileSuffixFilter(this));
        if (listFiles != null) {
            Collections.addAll(collection, listFiles);
        }
    }
    
    private static Exception wrapException(final Exception ex) {
        return ex;
    }
    
    private static char[] toKeyChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '6';
        }
        return charArray;
    }
    
    private static String decrypt(int seed, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            final int mask;
            switch (j % 7) {
                case 0:
                    mask = 0x38;
                    break;
                case 1:
                    mask = 0x4A;
                    break;
                case 2:
                    mask = 0x30;
                    break;
                case 3:
                    mask = 0x45;
                    break;
                case 4:
                    mask = 0x5F;
                    break;
                case 5:
                    mask = 0x5D;
                    break;
                default:
                    mask = 0x36;
                    break;
            }
            array[j] = (char)(array[j] ^ (seed ^ mask));
        }
        return new String(array).intern();
    }
}
