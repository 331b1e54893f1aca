package unnamed;

import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class StatsPacket extends Packet2<PacketVisitor2> {
	
	private Map entries;
	private static final String tag;
	private static final String[] strings;
	
	public StatsPacket() {
		
	}
	
	public StatsPacket(Map entries) {
		this.entries = entries;
	}
	
	public void accept(PacketVisitor2 visitor) {
		visitor.accept(this);
	}
	
	@Override
	public void read(PacketBuffer buf) throws IOException {
		int mapSize = buf.readVarInt();
		this.entries = Maps.newHashMap();
		for (int mapIndex = 0; mapIndex < mapSize; mapIndex++) {
			StatBase entry = RegistryHolder.getByName(buf.readString(Short.MAX_VALUE));
			int entryValue = buf.readVarInt();
			if (entry != null) {
				entries.put(entry, entryValue);
			}
		}
	}

	@Override
	public void write(PacketBuffer buf) throws IOException {
		buf.writeVarInt(entries.size());
		Iterator mapIterator = entries.entrySet().iterator();
		while (mapIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) mapIterator.next();
			buf.writeString(((StatBase) entry.getKey()).statId);
			buf.writeVarInt((Integer) entry.getValue());
		}
	}
	
	@Override
	public String describe() {
		return String.format(strings[1], entries.size());
	}
	
	public Map getEntries() {
		return entries;
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x19;
		}
		return chars;
	}

	// Undoes the XOR masking applied to this class's string constants.
	private static String decode(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 93;
				break;
			case 1:
				mask = 92;
				break;
			case 2:
				mask = 99;
				break;
			case 3:
				mask = 50;
				break;
			case 4:
				mask = 63;
				break;
			case 5:
				mask = 103;
				break;
			default:
				mask = 25;
				break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	static {
		// Each packed part is preceded by its length; the first part is 11 chars long.
		String packed = "";
		String[] decoded = new String[2];
		int count = 0;
		int length = packed.length();
		char partLength = '\u000b';
		int index = -1;
		while (true) {
			index++;
			decoded[count++] = decode(70, toChars(packed.substring(index, index + partLength)));
			if ((index += partLength) >= length) {
				break;
			}
			partLength = packed.charAt(index);
		}
		strings = decoded;
		tag = strings[0];
	}
}
