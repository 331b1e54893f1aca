package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class StructureFeature extends WorldGenerator
{
    private StructureSavedData structureData;
    protected Map starts;
    private static final String keyName;
    private static final String[] decodedStrings;

    public StructureFeature() {
        this.starts = new HashMap();
    }

    public abstract String getStructureName();

    @Override
    protected final void populateChunk(final World2 targetWorld, final int chunkX, final int chunkZ, final int blockX, final int blockZ, final Block[] blocks) {
        this.initData(targetWorld);
        if (!this.starts.containsKey(ChunkPos.packCoords(chunkX, chunkZ))) {
            this.random.nextInt();
            try {
                if (this.isStartChunk(chunkX, chunkZ)) {
                    final StructureStart2 start = this.createStart(chunkX, chunkZ);
                    this.starts.put(ChunkPos.packCoords(chunkX, chunkZ), start);
                    this.registerStart(chunkX, chunkZ, start);
                }
            }
            catch (Throwable t) {
                final CrashReport report = CrashReport.wrap(t, StructureFeature.decodedStrings[2]);
                final CrashReportSection section = report.addSection(StructureFeature.decodedStrings[5]);
                section.addCallable(StructureFeature.decodedStrings[3], new StatusCallable2(this, chunkX, chunkZ));
                section.addDetail(StructureFeature.decodedStrings[0], String.format(StructureFeature.decodedStrings[10], (Object)chunkX, (Object)chunkZ));
                section.addCallable(StructureFeature.decodedStrings[6], new DelayedValueTask(this, chunkX, chunkZ));
                section.addCallable(StructureFeature.decodedStrings[1], new ClassNameCallable4(this));
                throw new ReportedException(report);
            }
        }
    }

    public boolean postProcessChunk(final World2 targetWorld, final Random random, final int chunkX, final int chunkZ) {
        this.initData(targetWorld);
        final String[] flags = StructurePiece.getStrings();
        final int blockX = (chunkX << 4) + 8;
        final int blockZ = (chunkZ << 4) + 8;
        boolean generated = false;
        final Iterator<StructureStart2> iterator = this.starts.values().iterator();
        // without flags the first start is taken before any hasNext check
        boolean checkNext;
        if (flags == null) {
            checkNext = false;
        }
        else {
            checkNext = true;
        }
        while (!checkNext || iterator.hasNext()) {
            final StructureStart2 start = iterator.next();
            if (!start.isSizeable() || !start.getBoundingBox().intersectsXZ(blockX, blockZ, blockX + 15, blockZ + 15)) {
                checkNext = true;
            }
            else {
                start.postProcess(targetWorld, random, new BlockBox(blockX, blockZ, blockX + 15, blockZ + 15));
                generated = true;
                this.registerStart(start.getChunkX(), start.getChunkZ(), start);
                checkNext = true;
            }
        }
        return generated;
    }

    public boolean hasStartAt(final int x, final int y, final int z) {
        try {
            check: {
                this.initData(this.world);
                if (this.getStartAt(x, y, z) != null) {
                    break check;
                }
                return false;
            }
            return true;
        }
        catch (ReportedException ex) {
            throw unwrap(ex);
        }
    }

    protected StructureStart2 getStartAt(final int x, final int y, final int z) {
        final String[] flags = StructurePiece.getStrings();
        final Iterator<StructureStart2> iterator = this.starts.values().iterator();
        // without flags the first element is taken before any hasNext check
        boolean checkNext;
        if (flags == null) {
            checkNext = false;
        }
        else {
            checkNext = true;
        }
        while (!checkNext || iterator.hasNext()) {
            final StructureStart2 start = iterator.next();
            if (start.isSizeable() && start.getBoundingBox().intersectsXZ(x, z, x, z)) {
                final Iterator<StructurePiece> pieces = start.getComponents().iterator();
                boolean checkNextPiece;
                if (flags == null) {
                    checkNextPiece = false;
                }
                else {
                    checkNextPiece = true;
                }
                while (!checkNextPiece || pieces.hasNext()) {
                    final StructurePiece piece = pieces.next();
                    if (piece.getBoundingBox().isInside(x, y, z)) {
                        return start;
                    }
                    checkNextPiece = true;
                }
            }
            checkNext = true;
        }
        return null;
    }

    public boolean isNearStart(final int x, final int y, final int z) {
        this.initData(this.world);
        final Iterator<StructureStart2> iterator = this.starts.values().iterator();
        while (iterator.hasNext()) {
            final StructureStart2 start = iterator.next();
            if (start.isSizeable()) {
                return start.getBoundingBox().intersectsXZ(x, z, x, z);
            }
        }
        return false;
    }

    public BlockCoord findNearestPosition(final World2 targetWorld, final int x, final int y, final int z) {
        this.world = targetWorld;
        this.initData(targetWorld);
        this.random.setSeed(targetWorld.getSeed());
        final long seedX = this.random.nextLong();
        final long seedZ = this.random.nextLong();
        this.random.setSeed((x >> 4) * seedX ^ (z >> 4) * seedZ ^ targetWorld.getSeed());
        this.populateChunk(targetWorld, x >> 4, z >> 4, 0, 0, null);
        double nearestDistance = Double.MAX_VALUE;
        BlockCoord nearest = null;
        final Iterator<StructureStart2> iterator = (Iterator<StructureStart2>)this.starts.values().iterator();
        while (iterator.hasNext()) {
            final StructureStart2 start = iterator.next();
            if (start.isSizeable()) {
                final StructurePiece firstComponent = (StructurePiece)start.getComponents().get(0);
                final BlockCoord center = firstComponent.getCenter();
                final int dx = center.blockX - x;
                final int dy = center.blockY - y;
                final int dz = center.blockZ - z;
                final double distance = dx * dx + dy * dy + dz * dz;
                if (distance >= nearestDistance) {
                    continue;
                }
                nearestDistance = distance;
                nearest = center;
            }
        }
        if (nearest != null) {
            return nearest;
        }
        final List<BlockCoord> nearbyPositions = (List<BlockCoord>)this.getNearbyPositions();
        if (nearbyPositions != null) {
            BlockCoord nearestNearby = null;
            final Iterator<BlockCoord> positions = nearbyPositions.iterator();
            while (true) {
                try {
                    if (!positions.hasNext()) {
                        return nearestNearby;
                    }
                }
                catch (ReportedException ex) {
                    throw unwrap(ex);
                }
                final BlockCoord position = positions.next();
                final int dx = position.blockX - x;
                final int dy = position.blockY - y;
                final int dz = position.blockZ - z;
                final double distance = dx * dx + dy * dy + dz * dz;
                if (distance >= nearestDistance) {
                    continue;
                }
                nearestDistance = distance;
                nearestNearby = position;
            }
        }
        return null;
    }

    protected List getNearbyPositions() {
        return null;
    }

    private void initData(final World2 targetWorld) {
        final String[] flags = StructurePiece.getStrings();
        try {
            if (this.structureData != null) {
                return;
            }
            this.structureData = (StructureSavedData)targetWorld.loadData(StructureSavedData.class, this.getStructureName());
            if (this.structureData == null) {
                this.structureData = new StructureSavedData(this.getStructureName());
                targetWorld.setData(this.getStructureName(), this.structureData);
                if (flags != null) {
                    return;
                }
            }
        }
        catch (ReportedException ex) {
            throw unwrap(ex);
        }
        final NBTTagCompound data = this.structureData.getTagCompound();
        final Iterator<String> iterator = data.getKeys().iterator();
        // without flags the first key is taken before any hasNext check
        boolean checkNext;
        if (flags == null) {
            checkNext = false;
        }
        else {
            checkNext = true;
        }
        while (!checkNext || iterator.hasNext()) {
            final Tag tag = data.getTag((String)iterator.next());
            if (tag.getId() == 10) {
                final NBTTagCompound startTag = (NBTTagCompound)tag;
                try {
                    if (!startTag.hasKey(StructureFeature.decodedStrings[9]) || !startTag.hasKey(StructureFeature.decodedStrings[8])) {
                        checkNext = true;
                        continue;
                    }
                }
                catch (ReportedException ex2) {
                    throw unwrap(ex2);
                }
                final int startX = startTag.getInteger(StructureFeature.decodedStrings[11]);
                final int startZ = startTag.getInteger(StructureFeature.decodedStrings[7]);
                final StructureStart2 start = (StructureStart2)PacketRegistry.readPacket(startTag, targetWorld);
                if (start != null) {
                    this.starts.put(ChunkPos.packCoords(startX, startZ), start);
                }
            }
            checkNext = true;
        }
    }

    private void registerStart(final int chunkX, final int chunkZ, final StructureStart2 start) {
        this.structureData.putStart(start.createNbt(chunkX, chunkZ), chunkX, chunkZ);
        this.structureData.markDirty();
    }

    protected abstract boolean isStartChunk(final int p0, final int p1);

    protected abstract StructureStart2 createStart(final int p0, final int p1);

    private static ReportedException unwrap(final ReportedException ex) {
        return ex;
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\u0007';
        }
        return charArray;
    }
    
    private static String decryptString(int key, final char[] chars) {
        int length = chars.length;
        char[] buffer = chars;
        final int initialKey = key;
        int i = 0;
        while (length > i) {
            final char[] target = buffer;
            final int currentKey = key;
            final int position = i;
            final char c = target[position];
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '9';
                    break;
                }
                case 1: {
                    mask = 'a';
                    break;
                }
                case 2: {
                    mask = '5';
                    break;
                }
                case 3: {
                    mask = 'R';
                    break;
                }
                case 4: {
                    mask = '\n';
                    break;
                }
                case 5: {
                    mask = '/';
                    break;
                }
                default: {
                    mask = '\u0007';
                    break;
                }
            }
            target[position] = (char)(c ^ (currentKey ^ mask));
            ++i;
        }
        return new String(buffer).intern();
    }
    
    // decodes the string table
    static {
        final String[] table = new String[12];
        int index = 0;
        String encoded = "";
        int length = "".length();
        int chunkLength = 14;
        int pos = -1;
    outer:
        while (true) {
            int key = 9;
            ++pos;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int phase = -1;
            while (true) {
                final int previousPhase = phase;
                final String decoded = decryptString(key, toXorChars(chunk));
                switch (phase) {
                    case 0: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        decodedStrings = table;
                        keyName = StructureFeature.decodedStrings[4];
                        break outer;
                    }
                    default: {
                        table[index++] = decoded;
                        pos += chunkLength;
                        if (pos < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = 5;
                        pos = -1;
                        break;
                    }
                }
                key = 46;
                ++pos;
                chunk = encoded.substring(pos, pos + chunkLength);
                phase = 0;
            }
        }
    }
}
