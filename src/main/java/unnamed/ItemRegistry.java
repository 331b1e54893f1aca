package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {
	
	public static ConnectionMode[] items;
	private static final String[] STRINGS;

    // Decodes the string table
    static {
        String[] decoded = new String[72];
        int index = 0;
        String data = "";
        int dataLength = "".length();
        char partLength = '\r';
        int offset = -1;
        outer: while (true) {
            int key = 59;
            offset++;
            String part = data.substring(offset, offset + partLength);
            int stage = -1;
            while (true) {
                String value = decrypt(key, toChars(part));
                switch (stage) {
                    case 0:
                        decoded[index++] = value;
                        if ((offset += partLength) < dataLength) {
                            partLength = data.charAt(offset);
                            break;
                        }
                        STRINGS = decoded;
                        items = new ConnectionMode[0];
                        break outer;
                    default:
                        decoded[index++] = value;
                        if ((offset += partLength) < dataLength) {
                            partLength = data.charAt(offset);
                            continue outer;
                        }
                        data = "";
                        dataLength = "".length();
                        partLength = '\u0004';
                        offset = -1;
                        break;
                }
                key = 31;
                offset++;
                part = data.substring(offset, offset + partLength);
                stage = 0;
            }
        }
    }
    
    /*
     * Try loading items from file, if it is missing use the defaults values
     */
    public static void load() {
        int[] flags = ClassRef.getFlags();
        items = new ConnectionMode[0];

        if (!ArrayUtils2.isEnabled()) {
            return;
        }

        String resourcePath = STRINGS[24];
        try {
            ResourceLocation location = new ResourceLocation(resourcePath);

            if(!ArrayUtils2.hasResource(location)) {
            	ArrayUtils2.log(STRINGS[9] + resourcePath + STRINGS[30]);
            	items = createDefaults(); 
            	return;
            }
            
            InputStream inputStream = ArrayUtils2.getResourceStream(location);
            List<ConnectionMode> loadedItems = new ArrayList<ConnectionMode>(256);
            String content = ArrayUtils2.readStream(inputStream);
            inputStream.close();

            String lines[] = ArrayUtils2.split(content, STRINGS[66]);
            ArrayUtils2.log(STRINGS[36] + resourcePath + "");

            int count = 0;
            boolean skipped = flags != null;

            while(true) {
                if(skipped) {
                    if(count >= lines.length)
                        break;

                    skipped = false;
                } else {
                    String line = lines[count].trim();

                    entry: {
                        if (!line.startsWith("")) {

                            String[] parts = ArrayUtils2.split(line, "");

                            if (parts.length != 2) {
                                ArrayUtils2.warn(STRINGS[5] + resourcePath + STRINGS[42] + line);
                                if (flags != null) {
                                    break entry;
                                }
                            }

                            String icon = parts[0].trim();
                            String tab = parts[1].trim();

                            IdBlockState item = TextureMap.blockInstance.getSpriteOrNull(icon);

                            if (item == null) {
                                ArrayUtils2.warn(STRINGS[10] + resourcePath + STRINGS[16] + line);
                                if (flags != null) {
                                    break entry;
                                }
                            }

                            int index = item.getIndex();

                            if (index < 0) {
                                ArrayUtils2.warn(STRINGS[65] + resourcePath + STRINGS[16] + line);
                                if (flags != null) {
                                    break entry;
                                }
                            }

                            ConnectionMode creativeTab = new ConnectionMode(tab);

                            if(creativeTab.isActive()) {
                                boolean adjusted = flags != null;

                                // Grow the list until the index can be set
                                while(true) {
                                    if(adjusted) {
                                        if(loadedItems.size() > index) {
                                            loadedItems.set(index, creativeTab);
                                            ArrayUtils2.log(STRINGS[38] + icon + STRINGS[48] + tab);
                                            break;
                                        }

                                        adjusted = false;
                                        continue;
                                    }

                                    loadedItems.add(null);
                                    adjusted = true;
                                }
                            }
                        }
                    }

                    count ++; skipped = true;
                }
            }

            items = (ConnectionMode[]) loadedItems.toArray(new ConnectionMode[loadedItems.size()]);

        }
        catch (FileNotFoundException ex) {
            ArrayUtils2.warn(STRINGS[21] + resourcePath + STRINGS[43]);
            items = createDefaults();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static ConnectionMode findItem(PointAccess pointAccess) {
        if(pointAccess instanceof IdBlockState) {
            int index = ((IdBlockState) pointAccess).getIndex();

            if(index >= 0 && index < items.length) {
                return items[index];
            }
        }

        return null;
    }

    /*
     * 
     * Default items if the file is missing
     * 
     */
    public static ConnectionMode[] createDefaults() {
        String[] strings = STRINGS;
        ArrayUtils2.log(strings[63]);

        List<ConnectionMode> creativeTabList = new ArrayList<ConnectionMode>();
        addEntry(creativeTabList, strings[49], strings[18]);
        addEntry(creativeTabList, strings[39], strings[3]);
        addEntry(creativeTabList, strings[37], strings[4]);
        addEntry(creativeTabList, strings[23], "");
        addEntry(creativeTabList, strings[31], "");
        addEntry(creativeTabList, strings[1], "");
        addEntry(creativeTabList, strings[33], strings[57]);
        addEntry(creativeTabList, strings[26], strings[4]);
        addEntry(creativeTabList, strings[46], "");
        addEntry(creativeTabList, strings[59], strings[57]);
        addEntry(creativeTabList, strings[40], strings[4]);
        addEntry(creativeTabList, strings[68], strings[57]);
        addEntry(creativeTabList, strings[25], strings[57]);
        addEntry(creativeTabList, strings[29], strings[57]);
        addEntry(creativeTabList, strings[54], strings[57]);
        addEntry(creativeTabList, strings[2], strings[57]);
        addEntry(creativeTabList, strings[71], strings[57]);
        addEntry(creativeTabList, strings[55], strings[4]);
        addEntry(creativeTabList, strings[32], strings[57]);
        addEntry(creativeTabList, strings[62], strings[57]);
        addEntry(creativeTabList, strings[41], "");
        addEntry(creativeTabList, strings[47], "");
        addEntry(creativeTabList, strings[50], strings[4]);
        addEntry(creativeTabList, strings[20], "");
        addEntry(creativeTabList, strings[11], strings[57]);
        addEntry(creativeTabList, strings[19], strings[4]);
        addEntry(creativeTabList, strings[0], "");
        addEntry(creativeTabList, strings[45], strings[4]);
        addEntry(creativeTabList, strings[60], strings[57]);
        addEntry(creativeTabList, strings[64], strings[57]);
        addEntry(creativeTabList, strings[67], strings[4]);
        addEntry(creativeTabList, strings[6], strings[4]);
        addEntry(creativeTabList, strings[52], "");
        addEntry(creativeTabList, strings[69], strings[57]);
        addEntry(creativeTabList, strings[34], "");
        addEntry(creativeTabList, strings[27], strings[57]);
        addEntry(creativeTabList, strings[8], strings[57]);
        addEntry(creativeTabList, strings[22], strings[57]);
        addEntry(creativeTabList, strings[44], "");
        addEntry(creativeTabList, strings[28], "");
        addEntry(creativeTabList, strings[56], strings[4]);
        addEntry(creativeTabList, strings[7], strings[4]);

        return (ConnectionMode[]) creativeTabList.toArray(new ConnectionMode[creativeTabList.size()]);
    }

    public static void addEntry(List creativeTabList, String icon, String itemUseState) {
    	int[] b = ClassRef.getFlags();
        IdBlockState item = TextureMap.blockInstance.getSpriteOrNull(icon);

        if(item == null) {
            ArrayUtils2.warn(STRINGS[15] + icon + STRINGS[12]);
            
            if(b != null) return;
        }

        if(!(item instanceof IdBlockState)) {
            ArrayUtils2.warn(STRINGS[53] + icon + STRINGS[14] + item.getClass().getName() + STRINGS[70]);
            if(b != null) return;
        }

        int tab = item.getIndex();

        if(tab < 0) {
            ArrayUtils2.warn(STRINGS[58] + icon + STRINGS[61] + tab + STRINGS[70]);
            if(b != null) return;
        }

        ResourceLocation resource = new ResourceLocation(STRINGS[35] + icon + STRINGS[13]);

        if(ArrayUtils2.hasResource(resource)) {
            boolean adjusted = b != null;

            // Grow the list until the index can be set
            while(true) {
                if(adjusted) {

                    if(tab < creativeTabList.size()) {
                        creativeTabList.set(tab, new ConnectionMode(itemUseState));

                        ArrayUtils2.log(STRINGS[17] + icon + STRINGS[51] + itemUseState);

                        return;
                    }

                    adjusted = false;
                    continue;
                }

                creativeTabList.add(null);
                adjusted = true;
            }
        }
    }

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x16;
        }
        return chars;
    }

    private static String decrypt(int key, char[] chars) {
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 104;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 40;
                    break;
                case 3:
                    mask = 11;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 112;
                    break;
                default:
                    mask = 22;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
