package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BiomeEdgeLayer2 extends GenLayer
{
    private static final Logger LOGGER;
    private GenLayer biomeLayer;
    private static final String name;
    private static final String[] strings;

    static {
        int count = 0;
        String payload = "";
        int payloadLen = payload.length();
        int workIndex = -1;
        char highKey = '\u000b';

        String[] array = new String[2];

        while (true) {
            workIndex++;

            String str = decodeString(110, xorChars(payload.substring(workIndex, workIndex + highKey)));
            array[count++] = str;

            workIndex += highKey;
            if (workIndex >= payloadLen) {
                break;
            }
            highKey = payload.charAt(workIndex);
        }

        strings = array;

        name = strings[0];

        LOGGER = LogManager.getLogger();
    }

    public BiomeEdgeLayer2(long seed, GenLayer parentLayer, GenLayer biomeLayer)
    {
        super(seed);
        this.parent = parentLayer;
        this.biomeLayer = biomeLayer;
    }

    @Override
    public int[] generate(int x, int z, int width, int depth)
    {
        Entity[] entities = GenLayer.getEntities();
        int[] parentValues = this.parent.generate(x - 1, z - 1, width + 2, depth + 2);
        int[] biomeValues = this.biomeLayer.generate(x - 1, z - 1, width + 2, depth + 2);
        int[] result = IntArrayPool.acquireIntArray(width * depth);

        // With a non-null entity array every loop runs its first pass without the bounds check.
        for (int row = 0; entities != null && row == 0 || row < depth; ++row) {
            for (int col = 0; entities != null && col == 0 || col < width; ++col) {
                int worldX = col + x;
                int worldZ = row + z;
                this.initChunkSeed((long) worldX, (long) worldZ);
                int value = parentValues[col + 1 + (row + 1) * (width + 2)];
                int biomeValue = biomeValues[col + 1 + (row + 1) * (width + 2)];
                boolean isVariant = (biomeValue - 2) % 29 == 0;

                if (value > 255) {
                    LOGGER.debug(strings[1] + value);
                }

                if (value != 0 && biomeValue >= 2 && (biomeValue - 2) % 29 == 1 && value < 128) {
                    if (Biome.getBiomeById(value + 128) != null) {
                        result[col + row * width] = value + 128;
                        if (entities == null) {
                            continue;
                        }
                    }

                    result[col + row * width] = value;
                    if (entities == null) {
                        continue;
                    }
                }

                if (this.nextInt(3) != 0 && !isVariant) {
                    result[col + row * width] = value;
                    if (entities == null) {
                        continue;
                    }
                }

                int replacement = value;

                chooseReplacement:
                {
                    if (value == Biome.biomeId2.biomeId) {
                        replacement = Biome.biomeId17.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId4.biomeId) {
                        replacement = Biome.biomeId18.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId27.biomeId) {
                        replacement = Biome.biomeId28.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId29.biomeId) {
                        replacement = Biome.biomeId1.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId5.biomeId) {
                        replacement = Biome.biomeId19.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId32.biomeId) {
                        replacement = Biome.biomeId33.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId30.biomeId) {
                        replacement = Biome.biomeId31.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId1.biomeId) {
                        if (this.nextInt(3) == 0) {
                            replacement = Biome.biomeId18.biomeId;
                            if (entities == null) {
                                break chooseReplacement;
                            }
                        }

                        replacement = Biome.biomeId4.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId12.biomeId) {
                        replacement = Biome.biomeId13.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId21.biomeId) {
                        replacement = Biome.biomeId22.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.fallbackBiome.biomeId) {
                        replacement = Biome.biomeId24.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId3.biomeId) {
                        replacement = Biome.biomeId34.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId35.biomeId) {
                        replacement = Biome.biomeId36.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (biomesMatch(value, Biome.biomeId38.biomeId)) {
                        replacement = Biome.biomeId37.biomeId;
                        if (entities == null) {
                            break chooseReplacement;
                        }
                    }

                    if (value == Biome.biomeId24.biomeId && this.nextInt(3) == 0) {
                        if (this.nextInt(2) == 0) {
                            replacement = Biome.biomeId1.biomeId;
                            if (entities != null) {
                                replacement = Biome.biomeId4.biomeId;
                            }
                        } else {
                            replacement = Biome.biomeId4.biomeId;
                        }
                    }
                }

                if (isVariant && replacement != value) {
                    if (Biome.getBiomeById(replacement + 128) != null) {
                        replacement += 128;

                        if (entities != null) {
                            replacement = value;
                        }
                    } else {
                        replacement = value;
                    }
                }

                if (replacement == value) {
                    result[col + row * width] = value;
                    if (entities == null) {
                        continue;
                    }
                }

                int north = parentValues[col + 1 + (row + 1 - 1) * (width + 2)];
                int east = parentValues[col + 1 + 1 + (row + 1) * (width + 2)];
                int west = parentValues[col + 1 - 1 + (row + 1) * (width + 2)];
                int south = parentValues[col + 1 + (row + 1 + 1) * (width + 2)];
                int similarCount = 0;

                if (biomesMatch(north, value)) {
                    ++similarCount;
                }

                if (biomesMatch(east, value)) {
                    ++similarCount;
                }

                if (biomesMatch(west, value)) {
                    ++similarCount;
                }

                if (biomesMatch(south, value)) {
                    ++similarCount;
                }

                if (similarCount >= 3) {
                    result[col + row * width] = replacement;
                    if (entities != null) {
                        result[col + row * width] = value;
                    }
                } else {
                    result[col + row * width] = value;
                }
            }
        }

        return result;
    }

    private static char[] xorChars(String s) {
        final char[] chars = s.toCharArray();

        if(chars.length < 2) {
            chars[0] ^= 'F';
            return chars;
        }
        return chars;
    }

    private static String decodeString(int key, char[] s) {
        int length = s.length;

        for(int index = 0; index < length; index++) {

            char k = 0;

            switch(index % 7) {
                case 0: {
                    k = 'x';
                } break;
                case 1: {
                    k = '-';
                } break;
                case 2: {
                    k = '9';
                } break;
                case 3: {
                    k = 'a';
                } break;
                case 4: {
                    k = 'O';
                } break;
                case 5: {
                    k = 'O';
                } break;
                default: {
                    k = 'F';
                } break;
            }

            s[index] = (char) (s[index] ^ (key ^ k));
        }

        return new String(s).intern();
    }
}
