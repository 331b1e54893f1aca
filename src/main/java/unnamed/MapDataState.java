package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapDataState extends ToggleFeature {
    public byte dimension;
    public int centerX;
    public int centerZ;
    public byte scale;
    public byte[] colors = new byte[16384];
    public List trackers = new ArrayList();
    private Map trackerByTarget = new HashMap();
    public Map markers = new LinkedHashMap();
    private static final String[] strings;
    private static final String key;


    // decodes the string table, chunk by chunk, in two passes with different keys
    static {
        String[] arrayOfString = new String[17];
        int i = 0;
        String str = "";
        int j = "".length();
        char c2 = '\u0006';
        int k = -1;
        outer:
        while (true) {
            int xorKey = 61;
            k++;
            String str1 = str.substring(k, k + c2);
            int u = -1;
            while (true) {
                String decoded = decrypt(xorKey, charsOf(str1));
                switch (u) {
                    case 0:
                        arrayOfString[(i++)] = decoded;
                        if ((k += c2) < j) {
                            c2 = str.charAt(k);
                            break;
                        }
                        strings = arrayOfString;
                        key = strings[15];
                        break outer;
                    default:
                        arrayOfString[(i++)] = decoded;
                        if ((k += c2) < j) {
                            c2 = str.charAt(k);
                            continue outer;
                        }
                        str = "";
                        j = "".length();
                        c2 = '\u000b';
                        k = -1;
                        break;
                }
                xorKey = 95;
                k++;
                str1 = str.substring(k, k + c2);
                u = 0;
            }
        }
    }

    public MapDataState(String paramString) {
        super(paramString);
    }

    @Override
    public void onEnable(NBTTagCompound paramNBTTagCompound) {
        this.dimension = paramNBTTagCompound.getByte(strings[7]);
        this.centerX = paramNBTTagCompound.getInt(strings[2]);
        this.centerZ = paramNBTTagCompound.getInt(strings[3]);
        String str = CacheEntry.getPending();
        this.scale = paramNBTTagCompound.getByte(strings[9]);
        if (this.scale < 0) {
            this.scale = 0;
        }
        if (this.scale > 4) {
            this.scale = 4;
        }
        int i = paramNBTTagCompound.getShort(strings[8]);
        int j = paramNBTTagCompound.getShort(strings[13]);
        if ((i == 128) && (j == 128)) {
            this.colors = paramNBTTagCompound.getByteArray(strings[0]);
            if (str == null) {
                return;
            }
        }
        byte[] arrayOfByte = paramNBTTagCompound.getByteArray(strings[4]);
        this.colors = new byte[16384];
        int k = (128 - i) / 2;
        int m = (128 - j) / 2;
        // centers a map of another size on the 128x128 grid
        for (int n = 0; (str != null && n == 0) || (n < j); n++) {
            int i1 = n + m;
            if ((i1 >= 0) && (i1 < 128)) {
                for (int i2 = 0; (str != null && i2 == 0) || (i2 < i); i2++) {
                    int i3 = i2 + k;
                    if ((i3 >= 0) && (i3 < 128))
                        this.colors[(i3 + i1 * 128)] = arrayOfByte[(i2 + n * i)];
                }
            }
        }
    }

    @Override
    public void onDisable(NBTTagCompound paramNBTTagCompound) {
        paramNBTTagCompound.setByte(strings[5], this.dimension);
        paramNBTTagCompound.setInt(strings[6], this.centerX);
        paramNBTTagCompound.setInt(strings[1], this.centerZ);
        paramNBTTagCompound.setByte(strings[12], this.scale);
        paramNBTTagCompound.setShort(strings[16], (short) 128);
        paramNBTTagCompound.setShort(strings[11], (short) 128);
        paramNBTTagCompound.setByteArray(strings[4], this.colors);
    }

    public void updateTrackers(AbstractPlayer paramAbstractPlayer, ItemStack paramItemStack) {
        String str = CacheEntry.getPending();
        if (!this.trackerByTarget.containsKey(paramAbstractPlayer)) {
            MapInfo localMapInfo = new MapInfo(this, paramAbstractPlayer);
            this.trackerByTarget.put(paramAbstractPlayer, localMapInfo);
            this.trackers.add(localMapInfo);
        }
        if (!paramAbstractPlayer.inventory.contains(paramItemStack)) {
            this.markers.remove(paramAbstractPlayer.getName());
        }
        for (int i = 0; (str != null && i == 0) || (i < this.trackers.size()); ) {
            MapInfo localMapInfo = (MapInfo) this.trackers.get(i);
            if ((!localMapInfo.world.dead) && ((localMapInfo.world.inventory.contains(paramItemStack)) || (paramItemStack.hasCapabilities()))) {
                if ((!paramItemStack.hasCapabilities()) && (localMapInfo.world.dimension == this.dimension)) {
                    addMarker(0, localMapInfo.world.world, localMapInfo.world.getName(), localMapInfo.world.posX, localMapInfo.world.posZ, localMapInfo.world.rotationYaw);
                    if (str != null) {
                        this.trackerByTarget.remove(localMapInfo.world);
                        this.trackers.remove(localMapInfo);
                    }
                }
            } else {
                this.trackerByTarget.remove(localMapInfo.world);
                this.trackers.remove(localMapInfo);
            }
            i++;
        }
        if (paramItemStack.hasCapabilities()) {
            addMarker(1, paramAbstractPlayer.world, strings[14] + paramItemStack.getCapabilities().getName(), paramItemStack.getCapabilities().posX, paramItemStack.getCapabilities().posZ, paramItemStack.getCapabilities().rotationYaw * 90);
        }
    }

    private void addMarker(int paramInt, World2 paramWorld2, String paramString, double paramDouble1, double paramDouble2, double paramDouble3) {
        int i = 1 << this.scale;
        float f1 = (float) (paramDouble1 - this.centerX) / i;
        float f2 = (float) (paramDouble2 - this.centerZ) / i;
        String str = CacheEntry.getPending();
        byte b1 = (byte) (int) (f1 * 2.0F + 0.5D);
        byte b2 = (byte) (int) (f2 * 2.0F + 0.5D);
        byte b3 = 63;
        byte b4 = 0;
        inBounds:
        {
            if ((f1 >= -b3) && (f2 >= -b3) && (f1 <= b3) && (f2 <= b3)) {
                b4 = (byte) (int) ((paramDouble3 + (paramDouble3 < 0.0D ? -8.0D : 8.0D)) * 16.0D / 360.0D);
                if (this.dimension >= 0) {
                    break inBounds;
                }
                // outside the overworld the marker spins with the world time
                int j = (int) (paramWorld2.getInfo().getTime() / 10L);
                b4 = (byte) (j * j * 34187121 + j * 121 >> 15 & 0xF);
                if (str == null) {
                    break inBounds;
                }
            }
            if ((Math.abs(f1) >= 320.0F) || (Math.abs(f2) >= 320.0F)) {
                this.markers.remove(paramString);
                return;
            }
            // off the map but close: pin the marker to the edge
            paramInt = 6;
            b4 = 0;
            if (f1 <= -b3)
                b1 = (byte) (int) (b3 * 2 + 2.5D);
            if (f2 <= -b3)
                b2 = (byte) (int) (b3 * 2 + 2.5D);
            if (f1 >= b3)
                b1 = (byte) (b3 * 2 + 1);
            if (f2 >= b3)
                b2 = (byte) (b3 * 2 + 1);
        }
        this.markers.put(paramString, new Flags(this, (byte) paramInt, b1, b2, b4));
    }

    public byte[] getUpdatePacket(ItemStack paramItemStack, World2 paramWorld2, AbstractPlayer paramAbstractPlayer) {
        MapInfo localMapInfo = (MapInfo) this.trackerByTarget.get(paramAbstractPlayer);
        return localMapInfo == null ? null : localMapInfo.encodeUpdate(paramItemStack);
    }

    public void setBounds(int paramInt1, int paramInt2, int paramInt3) {
        String str = CacheEntry.getPending();
        super.enable();
        for (int i = 0; (str != null && i == 0) || (i < this.trackers.size()); ) {
            MapInfo localMapInfo = (MapInfo) this.trackers.get(i);
            if ((localMapInfo.minValues[paramInt1] < 0) || (localMapInfo.minValues[paramInt1] > paramInt2))
                localMapInfo.minValues[paramInt1] = paramInt2;
            if ((localMapInfo.maxValues[paramInt1] < 0) || (localMapInfo.maxValues[paramInt1] < paramInt3))
                localMapInfo.maxValues[paramInt1] = paramInt3;
            i++;
        }
    }

    public void applyUpdate(byte[] paramArrayOfByte) {
        String str = CacheEntry.getPending();
        int k;
        int j;
        int m;
        if (paramArrayOfByte[0] == 0) {
            int i = paramArrayOfByte[1] & 0xFF;
            k = paramArrayOfByte[2] & 0xFF;
            for (j = 0; (str != null && j == 0) || (j < paramArrayOfByte.length - 3); j++) {
                m = j + k;
                this.colors[(i + m * 128)] = paramArrayOfByte[(j + 3)];
            }
            enable();
            if (str == null) {
                return;
            }
        }
        if (paramArrayOfByte[0] == 1) {
            this.markers.clear();
            for (j = 0; (str != null && j == 0) || (j < (paramArrayOfByte.length - 1) / 3); j++) {
                byte b1 = (byte) (paramArrayOfByte[(j * 3 + 1)] >> 4);
                byte b2 = paramArrayOfByte[(j * 3 + 2)];
                byte b3 = paramArrayOfByte[(j * 3 + 3)];
                byte b4 = (byte) (paramArrayOfByte[(j * 3 + 1)] & 0xF);
                this.markers.put(strings[10] + j, new Flags(this, b1, b2, b3, b4));
            }
            if (str == null) {
                return;
            }
        }
        if (paramArrayOfByte[0] == 2) {
            this.scale = paramArrayOfByte[1];
        }
    }

    public MapInfo getTracker(AbstractPlayer paramAbstractPlayer) {
        MapInfo localMapInfo = (MapInfo) this.trackerByTarget.get(paramAbstractPlayer);
        if (localMapInfo == null) {
            localMapInfo = new MapInfo(this, paramAbstractPlayer);
            this.trackerByTarget.put(paramAbstractPlayer, localMapInfo);
            this.trackers.add(localMapInfo);
        }
        return localMapInfo;
    }


    private static char[] charsOf(String paramString) {
        char[] carray = paramString.toCharArray();
        if (carray.length < 2) {
            carray[0] = ((char) (carray[0] ^ 0x71));
        }
        return carray;
    }

    private static String decrypt(int paramInt, char[] paramArrayOfChar) {
        for (int i = 0; paramArrayOfChar.length > i; i++) {
            paramArrayOfChar[i] = ((char) (paramArrayOfChar[i] ^ (paramInt ^ ((i % 7) == 0 ? 'y' : (i % 7) == 1 ? 'h' : (i % 7) == 2 ? '"' : (i % 7) == 3 ? 'c' : (i % 7) == 4 ? '}' : (i % 7) == 5 ? 'T' : 'q'))));
        }
        String str = new String(paramArrayOfChar).intern();
        return str;
    }
}
