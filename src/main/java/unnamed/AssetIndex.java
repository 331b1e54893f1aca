package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Maps;
import com.google.common.io.Files;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AssetIndex {

    private static final Logger logger;

    private final Map entries;

    private static final String scrambledText;

    private static final String[] scrambledTexts;

    public AssetIndex(File assetsDir, String gameVersion) {
        Entity[] entities = Translations.getProviders();
        entries = Maps.newHashMap();
        if(gameVersion != null) {
            File objectDir = new File(assetsDir, scrambledTexts[7]);
            File indexFile = new File(assetsDir, scrambledTexts[5] + gameVersion + scrambledTexts[6]);
            BufferedReader bufferedReader = null;

            try {
                bufferedReader = Files.newReader(indexFile, Charsets.UTF_8);
                JsonObject jsonObject = new JsonParser().parse(bufferedReader).getAsJsonObject();
                JsonObject sub = JsonUtils.getJsonObjectOrDefault(jsonObject, scrambledTexts[1], (JsonObject)null);
                if(sub != null) {
                    Iterator iterator = sub.entrySet().iterator();
                    // the first entry is read without a hasNext() check when the entity array is set
                    boolean checkNext = entities == null;

                    while(!checkNext || iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        JsonObject value = (JsonObject)entry.getValue();
                        String[] parts = ((String)entry.getKey()).split("", 2);
                        String key = parts.length == 1 ? parts[0] : parts[0] + "" + parts[1];
                        String hash = JsonUtils.getString(value, scrambledTexts[0]);
                        File file = new File(objectDir, hash.substring(0, 2) + "" + hash);
                        entries.put(key, file);
                        checkNext = true;
                    }
                }

                return;
            } catch (JsonParseException e) {
                logger.error(scrambledTexts[3] + indexFile);
            } catch (FileNotFoundException e) {
                logger.error(scrambledTexts[4] + indexFile);
            } finally {
                IOUtils.closeQuietly(bufferedReader);
            }
        }

    }

    public Map getEntries() {
        return entries;
    }

	private static String xorDecode(int seed, char[] encoded) {
		char[] a = encoded;
		for (int d = 0; d < a.length; ++d) {
			int key;
			switch (d % 7) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 71;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 23;
					break;
				case 4:
					key = 104;
					break;
				case 5:
					key = 30;
					break;
				default:
					key = 35;
					break;
			}
			a[d] = ((char) (a[d] ^ (seed ^ key)));
		}
		return new String(a).intern();
	}

	private static char[] toXorChars(String text) {
		char[] result = text.toCharArray();
		if (result.length < 2) {
			result[0] = ((char) (result[0] ^ 35));
		}
		return result;
	}

    static {
		String[] decoded = new String[8];
		int count = 0;
		String packed = "";
		int length = packed.length();
		char chunkLength = '\u0004';
		int index = -1;
		// first packed block, each chunk prefixed by the length of the next one
		while (true) {
			index++;
			decoded[count++] = xorDecode(86, toXorChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		// second packed block, decoded with another seed
		packed = "";
		length = packed.length();
		chunkLength = '\u0005';
		index = -1;
		while (true) {
			index++;
			decoded[count++] = xorDecode(106, toXorChars(packed.substring(index, index + chunkLength)));
			if ((index += chunkLength) >= length) {
				break;
			}
			chunkLength = packed.charAt(index);
		}
		scrambledTexts = decoded;
		scrambledText = scrambledTexts[2];
		logger = LogManager.getLogger();
    }
}
