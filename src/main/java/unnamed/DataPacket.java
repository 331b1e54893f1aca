/*
 * Carries a SettingsHolder over the network as a JSON string, using one shared Gson instance with
 * custom adapters for the settings, text components, styles and enums. readData and writeData
 * convert between the buffer and the data field, and process hands the packet to a callback that
 * must be an EventHandler.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class DataPacket extends Packet2 {

	private static final String lookupKey = decryptString(58, stringToChars(""));

	static {
		String key = lookupKey;
	}

	/**
	 * Built once and shared by every packet; the hierarchy adapters also apply to subclasses of
	 * TextComponent and TextStyle.
	 */
	private static final Gson gson = new GsonBuilder()
		.registerTypeAdapter(NamedValue.class, new PairJsonAdapter())
		.registerTypeAdapter(PlayerSummary.class, new ProfileResultAdapter())
		.registerTypeAdapter(SettingsHolder.class, new SettingsAdapter())
		.registerTypeHierarchyAdapter(TextComponent.class, new NodeJsonAdapter())
		.registerTypeHierarchyAdapter(TextStyle.class, new NodeDataAdapter())
		.registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
		.create();
	private SettingsHolder data;


	/**
	 * Leaves data null until readData fills it.
	 */
	public DataPacket() {
	}

	public DataPacket(SettingsHolder settings) {
		data = settings;
	}

	@Override
	public void readData(PacketBuffer buffer) throws IOException {
		Entity[] registry = ChatEvent.getRegistry();
		// Passes 32767 as the string length limit and replaces any earlier data with a newly
		// parsed SettingsHolder.
		data = gson.fromJson(buffer.readString(32767), SettingsHolder.class);
		// The shared Entity counter is bumped only when ChatEvent currently holds a registry.
		if (registry != null) {
			int counter = Entity.getCounter();
			counter++;
			Entity.setCounter(counter);
		}
	}

	@Override
	public void writeData(PacketBuffer buffer) throws IOException {
		Entity[] registry = ChatEvent.getRegistry();
		buffer.writeString(gson.toJson(data));
		Entity[] array = registry;
		try {
			if (false) {
				throw (IOException) null;
			}
			// When the flag value is zero, a fresh one-slot registry is installed after the data
			// is written.
			if (Entity.getFlagValue() == 0) {
				ChatEvent.setRegistry(new Entity[1]);
			}
		} catch (IOException ex) {
			throw asIoException(ex);
		}
	}

	public void accept(EventHandler handler) {
		handler.onClick(this);
	}

	public SettingsHolder getData() {
		return this.data;
	}

	@Override
	public boolean isUrgent() {
		return true;
	}

	/**
	 * A callback that is not an EventHandler causes a ClassCastException here.
	 */
	@Override
	public void process(Callback callback) {
		accept((EventHandler) callback);
	}
	private static IOException asIoException(IOException e) {
		return e;
	}

	private static char[] stringToChars(String s) {
		char c[] = s.toCharArray();
		if (c.length < 2) {
			c[0] ^= 0x6f;
		}
		return c;
	}

	/**
	 * XORs each char in place with a seven-value cycling mask and the key, then interns the
	 * result.
	 */
	private static String decryptString(int key, char chars[]) {
		for (int length = chars.length, index = 0; length > index; index++) {
			char c = chars[index];
			char mask;
			switch (index % 7) {
			case 0:

				mask = 122; // 'z'
				break;

			case 1:

				mask = 81; // 'Q'
				break;

			case 2:

				mask = 101; // 'e'
				break;

			case 3:

				mask = 71; // 'G'
				break;

			case 4:

				mask = 20; // '\024'
				break;

			case 5:

				mask = 74; // 'J'
				break;

			default:

				mask = 111; // 'o'
				break;
			}
			chars[index] = (char) (c ^ mask ^ key);
		}

		return (new String(chars)).intern();
	}
}
