package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConnectedTextures
{
    public static ResourceSpec2[][] blockRules = null;
    public static ResourceSpec2[][] stateRules = null;
    public static boolean hasRules = false;
    public static final int FACE_DOWN = 0;
    public static final int FACE_UP = 1;
    public static final int FACE_NORTH = 2;
    public static final int FACE_SOUTH = 3;
    public static final int FACE_WEST = 4;
    public static final int FACE_EAST = 5;
    public static final int SIDE_0 = 0;
    public static final int SIDE_1 = 1;
    public static final int SIDE_2 = 2;
    public static final int SIDE_3 = 3;
    public static final int SIDE_4 = 4;
    public static final int SIDE_5 = 5;
    public static final int ROT_0 = 0;
    public static final int ROT_1 = 1;
    public static final int ROT_2 = 2;
    public static final String[] suffixes = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    public static final int[] tileIndexMap = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 0, 0, 0, 0, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 0, 0, 0, 0, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 0, 0, 0, 0, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 0, 0, 0, 0, 0};
    private static final String[] strings;
    
    public static PointAccess getConnectedTile(final WorldAccess iblockaccess, final Block block, int x, int y, int z, final int side, PointAccess icon) {
    	final int[] flags = Flags.get();
        if (iblockaccess == null) {
            return icon;
        }
        PointAccess newIcon = findConnectedTile(iblockaccess, block, x, y, z, side, icon, true);
        if (!ConnectedTextures.hasRules) {
            return newIcon;
        }
        if (newIcon == icon) {
            return newIcon;
        }
        icon = newIcon;
        int stepCount = 0;
        // Re-applies the icon-based rules up to three more times
        while (stepCount < 3) {
            newIcon = findConnectedTile(iblockaccess, block, x, y, z, side, icon, false);
            if (newIcon == icon && flags != null) {
                break;
            }
            icon = newIcon;
            ++stepCount;
        }
        return icon;
    }
    
    public static PointAccess findConnectedTile(final WorldAccess iblockaccess, final Block block, int x, int y, int z, final int side, final PointAccess icon, final boolean ruleForBlock) {
        if (!(icon instanceof IdBlockState)) {
            return icon;
        }
        ResourceSpec2[] rules = null;
        int metadata = -1;
        final IdBlockState iconBaseForMetadata = (IdBlockState)icon;
        final int index = iconBaseForMetadata.getIndex();
        if (ConnectedTextures.stateRules != null && VertexBatch.instance.deferred && index >= 0 && index < ConnectedTextures.stateRules.length) {
            rules = ConnectedTextures.stateRules[index];
            if (rules != null) {
                if (metadata < 0) {
                    metadata = iblockaccess.getBlockMeta(x, y, z);
                }
                final PointAccess newIcon = matchRules(rules, iblockaccess, block, x, y, z, side, iconBaseForMetadata, metadata);
                if (newIcon != null) {
                    return newIcon;
                }
            }
        }
        if (ConnectedTextures.blockRules != null && ruleForBlock) {
            final int blockIndex = Block.getId(block);
            if (blockIndex >= 0 && blockIndex < ConnectedTextures.blockRules.length) {
                rules = ConnectedTextures.blockRules[blockIndex];
                if (rules != null) {
                    if (metadata < 0) {
                        metadata = iblockaccess.getBlockMeta(x, y, z);
                    }
                    final PointAccess newIcon = matchRules(rules, iblockaccess, block, x, y, z, side, iconBaseForMetadata, metadata);
                    if (newIcon != null) {
                        return newIcon;
                    }
                }
            }
        }
        return icon;
    }
    
    public static ResourceSpec2 findRule(final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int side, final PointAccess icon) {
        if (iblockaccess == null) {
            return null;
        }
        if (!(icon instanceof IdBlockState)) {
            return null;
        }
        ResourceSpec2[] rules = null;
        int metadata = -1;
        final IdBlockState iconBaseForMetadata = (IdBlockState)icon;
        final int index = iconBaseForMetadata.getIndex();
        if (ConnectedTextures.stateRules != null && VertexBatch.instance.deferred && index >= 0 && index < ConnectedTextures.stateRules.length) {
            rules = ConnectedTextures.stateRules[index];
            if (rules != null) {
                if (metadata < 0) {
                    metadata = iblockaccess.getBlockMeta(x, y, z);
                }
                final ResourceSpec2 rule = findMatchingRule(rules, iblockaccess, block, x, y, z, side, iconBaseForMetadata, metadata);
                if (rule != null) {
                    return rule;
                }
            }
        }
        if (ConnectedTextures.blockRules != null) {
            final int blockIndex = Block.getId(block);
            if (blockIndex >= 0 && blockIndex < ConnectedTextures.blockRules.length) {
                rules = ConnectedTextures.blockRules[blockIndex];
                if (rules != null) {
                    if (metadata < 0) {
                        metadata = iblockaccess.getBlockMeta(x, y, z);
                    }
                    final ResourceSpec2 rule = findMatchingRule(rules, iblockaccess, block, x, y, z, side, iconBaseForMetadata, metadata);
                    if (rule != null) {
                        return rule;
                    }
                }
            }
        }
        return null;
    }
    
    public static PointAccess matchRules(final ResourceSpec2[] rules, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int side, final PointAccess icon, final int metadata) {
    	final int[] flags = Flags.get();
        for (int i = 0; i < rules.length || (flags == null && i == 0); ++i) {
            final ResourceSpec2 rs = rules[i];
            if (rs != null) {
                final PointAccess newIcon = matchRule(rs, iblockaccess, block, x, y, z, side, icon, metadata);
                if (newIcon != null) {
                    return newIcon;
                }
            }
        }
        return null;
    }
    
    public static ResourceSpec2 findMatchingRule(final ResourceSpec2[] rules, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int side, final PointAccess icon, final int metadata) {
    	final int[] flags = Flags.get();
        for (int i = 0; i < rules.length || (flags == null && i == 0); ++i) {
            final ResourceSpec2 rs = rules[i];
            if (rs != null && matchRule(rs, iblockaccess, block, x, y, z, side, icon, metadata) != null) {
                return rs;
            }
        }
        return null;
    }
    
    public static PointAccess matchRule(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, int side, final PointAccess icon, final int metaOld) {
    	final int[] flags2 = Flags.get();
        if (y < rs.firstIndex || y > rs.maxSize) {
            return null;
        }
        if (rs.formats != null) {
            boolean bo = false;
            final Biome biome = iblockaccess.getBiome(x, z);
            for (int i = 0; i < rs.formats.length || (flags2 == null && i == 0); ++i) {
                if (biome == rs.formats[i]) {
                    bo = true;
                    if (flags2 != null) {
                        break;
                    }
                }
            }
            if (!bo) {
                return null;
            }
        }
        int rotation = 0;
        int md2 = metaOld;
        if (block instanceof PillarBlock) {
            rotation = getRotationDirection(side, metaOld);
            md2 = (metaOld & 0x3);
        }
        if (block instanceof AxisBlock) {
            rotation = getFlipDirection(side, metaOld);
            if (md2 > 2) {
                md2 = 2;
            }
        }
        if (side >= 0 && rs.flags != 63) {
            int j = side;
            if (rotation != 0) {
                j = rotateSide(side, rotation);
            }
            if ((1 << j & rs.flags) == 0x0) {
                return null;
            }
        }
        if (rs.lengths != null) {
            boolean bo = false;
            for (int i = 0; i < rs.lengths.length || (flags2 == null && i == 0); ++i) {
                if (rs.lengths[i] == md2) {
                    bo = true;
                    if (flags2 != null) {
                        break;
                    }
                }
            }
            if (!bo) {
                return null;
            }
        }
        switch (rs.layoutType) {
            case 1: {
                return getTileByNeighbors(rs, iblockaccess, block, x, y, z, side, icon, metaOld);
            }
            case 2: {
                return getVerticalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
            }
            case 3: {
                return getEdgeTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
            }
            case 4: {
                return pickRandomTile(rs, x, y, z, side);
            }
            case 5: {
                return pickGridTile(rs, x, y, z, side);
            }
            case 6: {
                return getHorizontalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
            }
            case 7: {
                return getDefaultTile(rs);
            }
            case 8: {
                return getCornerTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
            }
            case 9: {
                return getInnerCornerTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
            }
            default: {
                return null;
            }
        }
    }
    
    public static int rotateSide(final int side, final int rotation) {
        int rotationInversed = rotation;
        switch (rotationInversed) {
            default: {
                return side;
            }
            case 1: {
                switch (side) {
                    case 0: {
                        return 2;
                    }
                    case 1: {
                        return 3;
                    }
                    case 2: {
                        return 1;
                    }
                    case 3: {
                        return 0;
                    }
                    default: {
                        return side;
                    }
                }
            }
            case 2: {
                switch (side) {
                    case 0: {
                        return 4;
                    }
                    case 1: {
                        return 5;
                    }
                    case 4: {
                        return 1;
                    }
                    case 5: {
                        return 0;
                    }
                    default: {
                        return side;
                    }
                }
            }
        }
    }
    
    public static int getRotationDirection(final int side, final int metadata) {
        final int dir = (metadata & 0xC) >> 2;
        switch (dir) {
            case 0: {
                return 0;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }
    
    public static int getFlipDirection(final int side, final int metadata) {
        switch (metadata) {
            case 3: {
                return 2;
            }
            case 4: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }
    
    public static PointAccess pickRandomTile(final ResourceSpec2 rs, final int x, final int y, final int z, final int side) {
    	final int[] flags = Flags.get();
        if (rs.entryRefs.length == 1) {
            return rs.entryRefs[0];
        }
        int rand = ArrayUtils2.getRandom(x, y, z, side / rs.encoding * rs.encoding) & Integer.MAX_VALUE;
        int tileIndex = 0;
        if (rs.delays == null) {
            tileIndex = rand % rs.entryRefs.length;
            if (flags != null) {
                return rs.entryRefs[tileIndex];
            }
        }
        rand %= rs.frameCount;
        for (int k = 0; k < rs.cumulativeDelays.length || (flags == null && k == 0); ++k) {
            if (rand < rs.cumulativeDelays[k]) {
                tileIndex = k;
                if (flags != null) {
                    break;
                }
            }
        }
        return rs.entryRefs[tileIndex];
    }
    
    public static PointAccess getDefaultTile(final ResourceSpec2 rs) {
        return rs.entryRefs[0];
    }
    
    public static PointAccess pickGridTile(final ResourceSpec2 rs, final int x, final int y, final int z, final int side) {
    	final int[] flags = Flags.get();
        if (rs.entryRefs.length == 1) {
            return rs.entryRefs[0];
        }
        int dx = 0;
        int dy = 0;
        switch (side) {
            case 0: {
                dx = x;
                dy = z;
                if (flags != null) {
                    break;
                }
            }
            case 1: {
                dx = x;
                dy = z;
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                dx = -x - 1;
                dy = -y;
                if (flags != null) {
                    break;
                }
            }
            case 3: {
                dx = x;
                dy = -y;
                if (flags != null) {
                    break;
                }
            }
            case 4: {
                dx = z;
                dy = -y;
                if (flags != null) {
                    break;
                }
            }
            case 5: {
                dx = -z - 1;
                dy = -y;
                break;
            }
        }
        int gx = dx % rs.columns;
        int gy = dy % rs.rows;
        if (gx < 0) {
            gx += rs.columns;
        }
        if (gy < 0) {
            gy += rs.rows;
        }
        int tileIndex = gy * rs.columns + gx;
        return rs.entryRefs[tileIndex];
    }
    
    public static PointAccess getTileByNeighbors(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int side, final PointAccess icon, final int metaOld) {
    	final int[] flags = Flags.get();
        final boolean[] connections = new boolean[6];
        switch (side) {
            case 0:
            case 1: {
                connections[0] = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                connections[1] = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                connections[2] = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                connections[3] = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                connections[0] = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                connections[1] = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                connections[2] = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                connections[3] = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 3: {
                connections[0] = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                connections[1] = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                connections[2] = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                connections[3] = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 4: {
                connections[0] = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                connections[1] = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                connections[2] = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                connections[3] = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 5: {
                connections[0] = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                connections[1] = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                connections[2] = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                connections[3] = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                break;
            }
        }
        int tileIndex = 0;
        pickIndex: {
            if (connections[0] & !connections[1] & !connections[2] & !connections[3]) {
                tileIndex = 3;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & connections[1] & !connections[2] & !connections[3]) {
                tileIndex = 1;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & !connections[1] & connections[2] & !connections[3]) {
                tileIndex = 12;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & !connections[1] & !connections[2] & connections[3]) {
                tileIndex = 36;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & connections[1] & !connections[2] & !connections[3]) {
                tileIndex = 2;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & !connections[1] & connections[2] & connections[3]) {
                tileIndex = 24;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & !connections[1] & connections[2] & !connections[3]) {
                tileIndex = 15;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & !connections[1] & !connections[2] & connections[3]) {
                tileIndex = 39;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & connections[1] & connections[2] & !connections[3]) {
                tileIndex = 13;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & connections[1] & !connections[2] & connections[3]) {
                tileIndex = 37;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (!connections[0] & connections[1] & connections[2] & connections[3]) {
                tileIndex = 25;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & !connections[1] & connections[2] & connections[3]) {
                tileIndex = 27;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & connections[1] & !connections[2] & connections[3]) {
                tileIndex = 38;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & connections[1] & connections[2] & !connections[3]) {
                tileIndex = 14;
                if (flags != null) {
                    break pickIndex;
                }
            }
            if (connections[0] & connections[1] & connections[2] & connections[3]) {
                tileIndex = 26;
            }
        }
        if (tileIndex == 0) {
            return rs.entryRefs[tileIndex];
        }
        if (!ArrayUtils2.isFancyConnectedTextures()) {
            return rs.entryRefs[tileIndex];
        }
        // Diagonal neighbours that do not connect
        final boolean[] connections2 = new boolean[6];
        switch (side) {
            case 0:
            case 1: {
                connections2[0] = !isConnected(rs, iblockaccess, block, x + 1, y, z + 1, side, icon, metaOld);
                connections2[1] = !isConnected(rs, iblockaccess, block, x - 1, y, z + 1, side, icon, metaOld);
                connections2[2] = !isConnected(rs, iblockaccess, block, x + 1, y, z - 1, side, icon, metaOld);
                connections2[3] = !isConnected(rs, iblockaccess, block, x - 1, y, z - 1, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                connections2[0] = !isConnected(rs, iblockaccess, block, x - 1, y - 1, z, side, icon, metaOld);
                connections2[1] = !isConnected(rs, iblockaccess, block, x + 1, y - 1, z, side, icon, metaOld);
                connections2[2] = !isConnected(rs, iblockaccess, block, x - 1, y + 1, z, side, icon, metaOld);
                connections2[3] = !isConnected(rs, iblockaccess, block, x + 1, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 3: {
                connections2[0] = !isConnected(rs, iblockaccess, block, x + 1, y - 1, z, side, icon, metaOld);
                connections2[1] = !isConnected(rs, iblockaccess, block, x - 1, y - 1, z, side, icon, metaOld);
                connections2[2] = !isConnected(rs, iblockaccess, block, x + 1, y + 1, z, side, icon, metaOld);
                connections2[3] = !isConnected(rs, iblockaccess, block, x - 1, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 4: {
                connections2[0] = !isConnected(rs, iblockaccess, block, x, y - 1, z + 1, side, icon, metaOld);
                connections2[1] = !isConnected(rs, iblockaccess, block, x, y - 1, z - 1, side, icon, metaOld);
                connections2[2] = !isConnected(rs, iblockaccess, block, x, y + 1, z + 1, side, icon, metaOld);
                connections2[3] = !isConnected(rs, iblockaccess, block, x, y + 1, z - 1, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 5: {
                connections2[0] = !isConnected(rs, iblockaccess, block, x, y - 1, z - 1, side, icon, metaOld);
                connections2[1] = !isConnected(rs, iblockaccess, block, x, y - 1, z + 1, side, icon, metaOld);
                connections2[2] = !isConnected(rs, iblockaccess, block, x, y + 1, z - 1, side, icon, metaOld);
                connections2[3] = !isConnected(rs, iblockaccess, block, x, y + 1, z + 1, side, icon, metaOld);
                break;
            }
        }
        pickCornerIndex: {
            if (tileIndex == 13 && connections2[0]) {
                tileIndex = 4;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 15 && connections2[1]) {
                tileIndex = 5;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 37 && connections2[2]) {
                tileIndex = 16;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 39 && connections2[3]) {
                tileIndex = 17;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 14 && connections2[0] && connections2[1]) {
                tileIndex = 7;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 25 && connections2[0] && connections2[2]) {
                tileIndex = 6;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 27 && connections2[3] && connections2[1]) {
                tileIndex = 19;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 38 && connections2[3] && connections2[2]) {
                tileIndex = 18;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 14 && !connections2[0] && connections2[1]) {
                tileIndex = 31;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 25 && connections2[0] && !connections2[2]) {
                tileIndex = 30;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 27 && !connections2[3] && connections2[1]) {
                tileIndex = 41;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 38 && connections2[3] && !connections2[2]) {
                tileIndex = 40;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 14 && connections2[0] && !connections2[1]) {
                tileIndex = 29;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 25 && !connections2[0] && connections2[2]) {
                tileIndex = 28;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 27 && connections2[3] && !connections2[1]) {
                tileIndex = 43;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 38 && !connections2[3] && connections2[2]) {
                tileIndex = 42;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && connections2[1] && connections2[2] && connections2[3]) {
                tileIndex = 46;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && connections2[1] && connections2[2] && connections2[3]) {
                tileIndex = 9;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && !connections2[1] && connections2[2] && connections2[3]) {
                tileIndex = 21;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && connections2[1] && !connections2[2] && connections2[3]) {
                tileIndex = 8;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && connections2[1] && connections2[2] && !connections2[3]) {
                tileIndex = 20;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && connections2[1] && !connections2[2] && !connections2[3]) {
                tileIndex = 11;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && !connections2[1] && connections2[2] && connections2[3]) {
                tileIndex = 22;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && connections2[1] && !connections2[2] && connections2[3]) {
                tileIndex = 23;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && !connections2[1] && connections2[2] && !connections2[3]) {
                tileIndex = 10;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && !connections2[1] && !connections2[2] && connections2[3]) {
                tileIndex = 34;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && connections2[1] && connections2[2] && !connections2[3]) {
                tileIndex = 35;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && connections2[0] && !connections2[1] && !connections2[2] && !connections2[3]) {
                tileIndex = 32;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && connections2[1] && !connections2[2] && !connections2[3]) {
                tileIndex = 33;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && !connections2[1] && connections2[2] && !connections2[3]) {
                tileIndex = 44;
                if (flags != null) {
                    break pickCornerIndex;
                }
            }
            if (tileIndex == 26 && !connections2[0] && !connections2[1] && !connections2[2] && connections2[3]) {
                tileIndex = 45;
            }
        }
        return rs.entryRefs[tileIndex];
    }
    
    public static boolean isConnected(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int side, final PointAccess icon, final int metaOld) {
    	final int[] flags = Flags.get();
        final Block block2 = iblockaccess.getBlockState(x, y, z);
        if (rs.shape == 2) {
            if (block2 == null) {
                return false;
            }
            final int meta2 = iblockaccess.getBlockMeta(x, y, z);
            PointAccess sideIcon = null;
            if (side >= 0) {
                sideIcon = block2.getIcon(side, meta2);
                if (flags == null) {
                    sideIcon = block2.getIcon(1, meta2);
                }
            }
            else {
                sideIcon = block2.getIcon(1, meta2);
            }
            if (sideIcon == icon) {
                return true;
            }
            return false;
        }
        else {
            if (rs.shape == 3) {
                return (block2 != null) && block2.getMaterial() == block.getMaterial();
            }
            return block2 == block && iblockaccess.getBlockMeta(x, y, z) == metaOld;
        }
    }
    
    public static PointAccess getVerticalTile(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int rotation, final int side, final PointAccess icon, final int metaOld) {
    	final int[] flags = Flags.get();
        boolean connectDown = false;
        boolean connectUp = false;
        // Without the flag array each case continues into the following one
        switch (rotation) {
            case 0: {
                switch (side) {
                    case 0:
                    case 1: {
                        return null;
                    }
                    case 2: {
                        connectDown = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 3: {
                        connectDown = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 4: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 5: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                        break;
                    }
                }
                if (flags != null) {
                    break;
                }
            }
            case 1: {
                switch (side) {
                    case 0:
                    case 1: {
                        connectDown = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                        if (flags == null) {
                            return null;
                        }
                        break;
                    }
                    case 2:
                    case 3: {
                        return null;
                    }
                    case 4:
                    case 5: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                        break;
                    }
                }
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                switch (side) {
                    case 0: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 1: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 2: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                        if (flags != null) {
                            break;
                        }
                    }
                    case 3: {
                        connectDown = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                        connectUp = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                        if (flags == null) {
                            return null;
                        }
                        break;
                    }
                    case 4:
                    case 5: {
                        return null;
                    }
                }
                break;
            }
        }
        int idx = 1;
        if (connectDown) {
            idx = (connectUp ? 1 : 2);
        }
        else {
            idx = (connectUp ? 0 : 3);
        }
        if (flags == null) {
            idx = 3;
        }
        return rs.entryRefs[idx];
    }
    
    public static PointAccess getHorizontalTile(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int rotation, final int side, final PointAccess icon, final int metaOld) {
    	final int[] flags = Flags.get();
        boolean connectLeft = false;
        boolean connectRight = false;
        switch (rotation) {
            case 0: {
                if (side == 1 || side == 0) {
                    return null;
                }
                connectLeft = isConnected(rs, iblockaccess, block, x, y - 1, z, side, icon, metaOld);
                connectRight = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 1: {
                if (side == 3 || side == 2) {
                    return null;
                }
                connectLeft = isConnected(rs, iblockaccess, block, x, y, z - 1, side, icon, metaOld);
                connectRight = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                if (side == 5 || side == 4) {
                    return null;
                }
                connectLeft = isConnected(rs, iblockaccess, block, x - 1, y, z, side, icon, metaOld);
                connectRight = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                break;
            }
        }
        int idx = 1;
        if (connectLeft) {
            idx = (connectRight ? 1 : 2);
        }
        else {
            idx = (connectRight ? 0 : 3);
        }
        if (flags == null) {
            idx = 3;
        }
        return rs.entryRefs[idx];
    }
    
    public static PointAccess getCornerTile(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int rotation, final int side, final PointAccess icon, final int metaOld) {
        final PointAccess[] iicons = rs.entryRefs;
        final PointAccess vert = getVerticalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
        if (vert != null && vert != icon && vert != iicons[3]) {
            return vert;
        }
        final PointAccess horiz = getHorizontalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
        if (horiz == iicons[0]) {
            return iicons[4];
        }
        if (horiz == iicons[1]) {
            return iicons[5];
        }
        if (horiz == iicons[2]) {
            return iicons[6];
        }
        return horiz;
    }
    
    public static PointAccess getInnerCornerTile(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int rotation, final int side, final PointAccess icon, final int metaOld) {
        final PointAccess[] iicons = rs.entryRefs;
        final PointAccess horiz = getHorizontalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
        if (horiz != null && horiz != icon && horiz != iicons[3]) {
            return horiz;
        }
        final PointAccess vert = getVerticalTile(rs, iblockaccess, block, x, y, z, rotation, side, icon, metaOld);
        if (vert == iicons[0]) {
            return iicons[4];
        }
        if (vert == iicons[1]) {
            return iicons[5];
        }
        if (vert == iicons[2]) {
            return iicons[6];
        }
        return vert;
    }
    
    public static PointAccess getEdgeTile(final ResourceSpec2 rs, final WorldAccess iblockaccess, final Block block, final int x, final int y, final int z, final int rotation, final int side, final PointAccess icon, final int metaOld) {
    	final int[] flags = Flags.get();
        boolean connectUp = false;
        switch (rotation) {
            case 0: {
                if (side == 1 || side == 0) {
                    return null;
                }
                connectUp = isConnected(rs, iblockaccess, block, x, y + 1, z, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 1: {
                if (side == 3 || side == 2) {
                    return null;
                }
                connectUp = isConnected(rs, iblockaccess, block, x, y, z + 1, side, icon, metaOld);
                if (flags != null) {
                    break;
                }
            }
            case 2: {
                if (side == 5 || side == 4) {
                    return null;
                }
                connectUp = isConnected(rs, iblockaccess, block, x + 1, y, z, side, icon, metaOld);
                break;
            }
        }
        return connectUp ? rs.entryRefs[0] : null;
    }
    
    public static void loadRules(final TextureMap context) {
        ConnectedTextures.blockRules = null;
        ConnectedTextures.stateRules = null;
        final int[] flags = Flags.get();
        final ResourceProvider[] rps = ArrayUtils2.getProviders();
        for (int i = rps.length - 1; i >= 0 || (flags == null && i == rps.length - 1); --i) {
            final ResourceProvider rp = rps[i];
            loadRulesFromPack(context, rp);
        }
        final ResourceProvider rp = ArrayUtils2.getDefaultProvider();
        loadRulesFromPack(context, rp);
    }
    
    public static void loadRulesFromPack(final TextureMap context, final ResourceProvider rp) {
    	final int[] flags = Flags.get();
        final String prefix = ConnectedTextures.strings[14];
        final String suffix = ConnectedTextures.strings[40];
        final String[] names = listPackFiles(rp, prefix, suffix);
        Arrays.sort(names);
        final List lRuleLists = toRuleLists(ConnectedTextures.stateRules);
        final List bRuleLists = toRuleLists(ConnectedTextures.blockRules);
        for (int i = 0; i < names.length || (flags == null && i == 0); ++i) {
            final String name = names[i];
            ArrayUtils2.log(String.valueOf(ConnectedTextures.strings[34]) + name);
            try {
                final ResourceLocation location = new ResourceLocation(name);
                final InputStream in = rp.openStream(location);
                if (in == null) {
                    ArrayUtils2.warn(String.valueOf(ConnectedTextures.strings[43]) + name);
                	if(flags != null) {
                		continue;
                	}
                }
                final Properties props = new Properties();
                props.load(in);
                final ResourceSpec2 rs = new ResourceSpec2(props, name);
                if (rs.validate(name)) {
                    rs.resolveReferences(context);
                    registerByStates(rs, lRuleLists);
                    registerByBlocks(rs, bRuleLists);
                }
            }
            catch (FileNotFoundException e) {
                ArrayUtils2.warn(String.valueOf(ConnectedTextures.strings[29]) + name);
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        ConnectedTextures.blockRules = toRuleArrays(bRuleLists);
        ConnectedTextures.stateRules = toRuleArrays(lRuleLists);
        ConnectedTextures.hasRules = computeHasRules();
        ArrayUtils2.log(String.valueOf(ConnectedTextures.strings[23]) + ConnectedTextures.hasRules);
    }
    
    public static List toRuleLists(final ResourceSpec2[][] rules) {
    	final int[] flags = Flags.get();
        final List list = new ArrayList();
        if (rules == null) {
            return list;
        }
        for (int i = 0; i < rules.length || (flags == null && i == 0); ++i) {
            final ResourceSpec2[] group = rules[i];
            List list2 = null;
            if (group != null) {
                list2 = new ArrayList(Arrays.asList(group));
            }
            list.add(list2);
        }
        return list;
    }
    
    public static boolean computeHasRules() {
    	final int[] flags = Flags.get();
        final ArrayList rules = new ArrayList();
        for (int i = 0; i < ConnectedTextures.stateRules.length || (flags == null && i == 0); ++i) {
            final ResourceSpec2[] group = ConnectedTextures.stateRules[i];
            if (group != null) {
                rules.addAll(Arrays.asList(group));
            }
        }
        for (int i = 0; i < ConnectedTextures.blockRules.length || (flags == null && i == 0); ++i) {
            final ResourceSpec2[] group = ConnectedTextures.blockRules[i];
            if (group != null) {
                rules.addAll(Arrays.asList(group));
            }
        }
        final ResourceSpec2[] allRules = (ResourceSpec2[]) rules.toArray(new ResourceSpec2[rules.size()]);
        final HashSet rIcons = new HashSet();
        final HashSet tIcons = new HashSet();
        for (int j = 0; j < allRules.length || (flags == null && j == 0); ++j) {
            final ResourceSpec2 rule = allRules[j];
            if (rule.imageRefs != null) {
                rIcons.addAll(Arrays.asList(rule.imageRefs));
            }
            if (rule.entryRefs != null) {
                tIcons.addAll(Arrays.asList(rule.entryRefs));
            }
        }
        rIcons.retainAll(tIcons);
        return !rIcons.isEmpty();
    }
    
    public static ResourceSpec2[][] toRuleArrays(final List instances) {
    	final int[] flags = Flags.get();
        final ResourceSpec2[][] rules = new ResourceSpec2[instances.size()][];
        for (int i = 0; i < rules.length || (flags == null && i == 0); ++i) {
            final List list = (List) instances.get(i);
            if (list != null) {
                rules[i] = (ResourceSpec2[]) list.toArray(new ResourceSpec2[list.size()]);
            }
        }
        return rules;
    }
    
    public static void registerByStates(final ResourceSpec2 rs, final List lRuleLists) {
    	final int[] flags = Flags.get();
        if (rs.imageRefs == null) {
            return;
        }
        for (int i = 0; i < rs.imageRefs.length || (flags == null && i == 0); ++i) {
            final PointAccess icon = rs.imageRefs[i];
            if (!(icon instanceof IdBlockState)) {
                ArrayUtils2.warn(String.valueOf(ConnectedTextures.strings[12]) + icon + ConnectedTextures.strings[35] + icon.getLabel());
            	if(flags != null) {
            		continue;
            	}
            }
            final IdBlockState iconBase = (IdBlockState)icon;
            final int id = iconBase.getIndex();
            if (id < 0) {
                ArrayUtils2.warn(String.valueOf(ConnectedTextures.strings[31]) + id + ConnectedTextures.strings[2] + iconBase.getLabel());
            	if(flags == null) {
            		addToRuleList(rs, lRuleLists, id);
            	}
            }
            else {
                addToRuleList(rs, lRuleLists, id);
            }
        }
    }
    
    public static void registerByBlocks(final ResourceSpec2 rs, final List bRuleLists) {
    	final int[] flags = Flags.get();
        if (rs.indexList == null) {
            return;
        }
        for (int i = 0; i < rs.indexList.length || (flags == null && i == 0); ++i) {
            final int blockId = rs.indexList[i];
            if (blockId < 0) {
                ArrayUtils2.warn(String.valueOf(ConnectedTextures.strings[30]) + blockId);
                if (flags == null) {
                    addToRuleList(rs, bRuleLists, blockId);
                }
            }
            else {
                addToRuleList(rs, bRuleLists, blockId);
            }
        }
    }
    
    public static void addToRuleList(final ResourceSpec2 rs, final List rsList, int index) {
        // Without the flag array one empty slot is always appended first
    	boolean bool = Flags.get() == null;
        while (bool || index >= rsList.size()) {
        	bool = false;
            rsList.add(null);
        }
        List list = (List) rsList.get(index);
        if (list == null) {
            list = new ArrayList();
            rsList.set(index, list);
        }
        list.add(rs);
    }
    
    public static String[] listPackFiles(final ResourceProvider rp, final String prefix, final String suffix) {
        if (rp instanceof DefaultResourcePack) {
            return listAvailableFiles(rp);
        }
        if (!(rp instanceof ResourcePack)) {
            return new String[0];
        }
        final ResourcePack frp = (ResourcePack)rp;
        final File rppFile = FileUtil.getFile(frp);
        if (rppFile == null) {
            return new String[0];
        }
        if (rppFile.isDirectory()) {
            return listFilesIn(rppFile, "", prefix, suffix);
        }
        if (rppFile.isFile()) {
            return listZipEntries(rppFile, prefix, suffix);
        }
        return new String[0];
    }
    
    public static String[] listAvailableFiles(final ResourceProvider rp) {
    	final int[] flags = Flags.get();
        final ArrayList names = new ArrayList();
        final String[] strs = getCandidatePaths();
        for (int i = 0; i < strs.length || (flags == null && i == 0); ++i) {
            final String name = strs[i];
            final ResourceLocation location = new ResourceLocation(name);
            if (rp.exists(location)) {
                names.add(name);
            }
        }
        final String[] namesArray = (String[]) names.toArray(new String[names.size()]);
        return namesArray;
    }
    
    public static String[] getCandidatePaths() {
    	final int[] flags = Flags.get();
        final ArrayList names = new ArrayList();
        final String mpl = ConnectedTextures.strings[42];
        if (ArrayUtils2.hasResource(new ResourceLocation(ConnectedTextures.strings[20]))) {
            names.add(String.valueOf(mpl) + ConnectedTextures.strings[4]);
            names.add(String.valueOf(mpl) + ConnectedTextures.strings[39]);
        }
        if (ArrayUtils2.hasResource(new ResourceLocation(ConnectedTextures.strings[6]))) {
            names.add(String.valueOf(mpl) + ConnectedTextures.strings[21]);
        }
        if (ArrayUtils2.hasResource(new ResourceLocation(ConnectedTextures.strings[15]))) {
            names.add(String.valueOf(mpl) + ConnectedTextures.strings[36]);
        }
        final String[] variants = { ConnectedTextures.strings[3], ConnectedTextures.strings[17], ConnectedTextures.strings[24], ConnectedTextures.strings[7], ConnectedTextures.strings[19], ConnectedTextures.strings[41], ConnectedTextures.strings[1], ConnectedTextures.strings[28], ConnectedTextures.strings[11], ConnectedTextures.strings[5], ConnectedTextures.strings[9], ConnectedTextures.strings[32], ConnectedTextures.strings[18], ConnectedTextures.strings[26], ConnectedTextures.strings[0], ConnectedTextures.strings[27] };
        for (int i = 0; i < variants.length || (flags == null && i == 0); ++i) {
            final String cp = variants[i];
            final String path = String.valueOf(ConnectedTextures.strings[38]) + cp + ConnectedTextures.strings[13];
            if (ArrayUtils2.hasResource(new ResourceLocation(path))) {
                names.add(String.valueOf(mpl) + i + ConnectedTextures.strings[25] + cp + ConnectedTextures.strings[33] + cp + ConnectedTextures.strings[22]);
                names.add(String.valueOf(mpl) + i + ConnectedTextures.strings[37] + cp + ConnectedTextures.strings[8] + cp + ConnectedTextures.strings[22]);
            }
        }
        final String[] namesArray = (String[]) names.toArray(new String[names.size()]);
        return namesArray;
    }
    
    public static String[] listFilesIn(final File dir, final String subdir, final String prefix, final String suffix) {
    	final int[] flags = Flags.get();
        final ArrayList names = new ArrayList();
        final String dirPrefix = ConnectedTextures.strings[10];
        final File[] files = dir.listFiles();
        if (files == null) {
            return new String[0];
        }
        final int dpLen = dirPrefix.length();
        for (int i = 0; i < files.length || (flags == null && i == 0); ++i) {
            final File file = files[i];
            if (file.isFile()) {
                final String path = subdir + file.getName();
                if (path.startsWith(dirPrefix)) {
                    final String suf = path.substring(dpLen);
                    if (suf.startsWith(prefix) && suf.endsWith(suffix)) {
                        names.add(suf);
                    }
                }
            }
            if (file.isDirectory()) {
                final String dirSub = subdir + file.getName() + "";
                final String[] dirNames = listFilesIn(file, dirSub, prefix, suffix);
                for (int j = 0; j < dirNames.length || (flags == null && j == 0); ++j) {
                    final String dirName = dirNames[j];
                    names.add(dirName);
                }
            }
        }
        return (String[]) names.toArray(new String[names.size()]);
    }
    
    public static String[] listZipEntries(final File file, final String prefix, final String suffix) {
    	final int[] flags = Flags.get();
        final ArrayList names = new ArrayList();
        final String zipPrefix = ConnectedTextures.strings[16];
        try {
            final ZipFile zipFile = new ZipFile(file);
            final Enumeration en = zipFile.entries();
            // Without the flag array the first entry is read unchecked
            for (boolean first = flags == null; first || en.hasMoreElements(); first = false) {
                final ZipEntry ze = (ZipEntry)en.nextElement();
                String name = ze.getName();
                if (name.startsWith(zipPrefix)) {
                    name = name.substring(zipPrefix.length());
                    if (name.startsWith(prefix) && name.endsWith(suffix)) {
                        names.add(name);
                    }
                }
            }
            zipFile.close();
            return (String[]) names.toArray(new String[names.size()]);
        }
        catch (IOException e) {
            e.printStackTrace();
            return new String[0];
        }
    }
    
    public static int getConnectionIndex(final boolean down, final boolean up, final boolean left, final boolean right) {
        if (down && up) {
            if (left) {
                return right ? 34 : 50;
            }
            return right ? 18 : 2;
        }
        else {
            if (up && !down) {
                if (left) {
                    return right ? 35 : 51;
                }
                return right ? 19 : 3;
            }
            else if (!up && down) {
                if (left) {
                    return right ? 33 : 49;
                }
                return right ? 17 : 1;
            }
            else {
                if (left) {
                    return right ? 32 : 48;
                }
                return right ? 16 : 0;
            }
        }
    }
    
    public static int getFlippedIndex(final int index) {
        switch (index % 16) {
            case 1: {
                return index + 2;
            }
            case 3: {
                return index - 2;
            }
            default: {
                return index;
            }
        }
    }
    
    public static PointAccess getTileForIndex(final ResourceSpec2 rs, final int index, final PointAccess icon) {
        if (rs.layoutType != 1) {
            return icon;
        }
        if (index < 0 || index >= tileIndexMap.length) {
            return icon;
        }
        final int tileIndex = tileIndexMap[index];
        final PointAccess[] icons = rs.entryRefs;
        if (tileIndex < 0 || tileIndex >= icons.length) {
            return icon;
        }
        return icons[tileIndex];
    }
    
    private static IOException rethrow(IOException exception) {
		return exception;
	}
    
    static {
		// Decodes the string table from two length-prefixed encoded strings
		String[] decoded = new String[44];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		char segmentLength = '\u0003';
		int pos = -1;
		while (true) {
			pos++;
			String segment = encoded.substring(pos, pos + segmentLength);
			decoded[count++] = decryptString(27, toXoredChars(segment));
			if ((pos += segmentLength) >= length) {
				break;
			}
			segmentLength = encoded.charAt(pos);
		}
		encoded = "";
		length = encoded.length();
		segmentLength = '\u0016';
		pos = -1;
		while (true) {
			pos++;
			String segment = encoded.substring(pos, pos + segmentLength);
			decoded[count++] = decryptString(94, toXoredChars(segment));
			if ((pos += segmentLength) >= length) {
				break;
			}
			segmentLength = encoded.charAt(pos);
		}
		strings = decoded;
	}
    
    private static char[] toXoredChars(String str) {
		char[] arr = str.toCharArray();

		if (arr.length < 2) {
			arr[0] ^= 'X';
		}

		return arr;
	}

	private static String decryptString(int marker, char[] arr) {
		int length = arr.length;
		for (int n = 0; n < length; n++) {
			switch (n % 7) {
			case 0:
				arr[n] = ((char) (arr[n] ^ 90 ^ marker));
				break;
			case 1:
				arr[n] = ((char) (arr[n] ^ 44 ^ marker));
				break;
			case 2:
				arr[n] = ((char) (arr[n] ^ 116 ^ marker));
				break;
			case 3:
				arr[n] = ((char) (arr[n] ^ 50 ^ marker));
				break;
			case 4:
				arr[n] = ((char) (arr[n] ^ 77 ^ marker));
				break;
			case 5:
				arr[n] = ((char) (arr[n] ^ 23 ^ marker));
				break;
			default:
				arr[n] = ((char) (arr[n] ^ 88 ^ marker));
			}
		}
		return new String(arr).intern();
	}
	
}
