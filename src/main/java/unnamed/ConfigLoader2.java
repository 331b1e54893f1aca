package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

public class ConfigLoader2 implements ActionHandler3 {
	private final Minecraft client = Minecraft.getInstance();
	private static final String[] keys;
	
	static {
		String[] decoded = new String[6];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char chunkLength = '\u0004';
		int offset = -1;
		outer: while (true) {
			int key = 24;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			int stage = -1;
			while (true) {
				String value = decode(key, toKeyChars(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							break;
						}
						keys = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += chunkLength) < packedLength) {
							chunkLength = packed.charAt(offset);
							continue outer;
						}
						packed = "";
						packedLength = "".length();
						chunkLength = '\u0005';
						offset = -1;
						break;
				}
				key = 22;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				stage = 0;
			}
		}
	}
	
	@Override
	public void handle(final JsonStore event) {
		int[] flags = RankingData.getFlags();
		String [] keyNames = keys;
		RankingData settings = fromMap((LinkedTreeMap) event.get(keyNames[2]));
		boolean open = (Boolean)event.get(keyNames[0]);
		
		if(settings == null) {
			return;
		}
		
		if(open) {
			Minecraft.getInstance().display(new PieChartScreen(settings));
			
			if(flags == null) {
				return;
			}
		}
		
		if(client.currentScreen != null && client.currentScreen instanceof PieChartScreen) {
			((PieChartScreen) client.currentScreen).setModel(settings);
		}
	}
	
	private RankingData fromMap(final LinkedTreeMap map) {
		RankingData settings = new RankingData();
		String[] keyNames = keys;

		settings.setLabel((String)map.get(keyNames[5]));
		settings.setMaxValue(((Double)map.get(keyNames[1])).doubleValue());
		settings.setValues(((Map)map.get(keyNames[3])));
		settings.setCategory(ThemeType.valueOf((String)map.get(keyNames[4])));
		settings.sortEntries();
		
		return settings;
	}

	private static char[] toKeyChars(final String key) {
        char[] chars = key.toCharArray();
        
        if (chars.length < 2) {
        	chars[0] = (char)(chars[0] ^ 0x70);        	
        }
                
        return chars; 
    }

    private static String decode(int key, char[] chars) {
    	int length = chars.length, index = 0;
    	
    	while(length > index) {
    		switch(index % 7) {
	    		case 0:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x6d));
	    			break;
	    		case 1:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x72));
	    			break;
	    		case 2:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x3b));
	    			break;
	    		case 3:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x2e));
	    			break;
	    		case 4:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x06));
	    			break;
	    		case 5:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x4c));
	    			break;
	    		default:
	    			chars[index] = (char) (chars[index] ^ (key ^ 0x70));
	    			break;
    		}
    		
    		index++;
    	}
    	
    	return new String(chars).intern();
    }
}
