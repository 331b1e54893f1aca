/*
 * Holds a custom name, an order number, a title, an optional text component and a stamped flag,
 * and copies them to and from an NBT compound under keys from a static table decoded at class
 * load. refresh sets the order through the server's command manager. setController timestamps a
 * component and then calls the subclass's writeEntry. Subclasses must supply writeEntry, size and
 * writeTo.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractSavedData implements Plugin {
	private int order;
	private boolean stamped = true;
	private TextComponent component = null;
	private String customName = "";
	private String title = "";

	public int getOrder() {
		return order;
	}

	public TextComponent getComponent() {
		return component;
	}

	/**
	 * The component is written, as JSON, only when one is set, so readers must treat that entry as
	 * optional.
	 */
	public void writeData(NBTTagCompound tag) {
		tag.setString(strings[8], customName);
		tag.setInteger(strings[1], order);
		tag.setString(strings[5], title);
		if (component != null) {
			tag.setString(strings[11],
					NodeJsonAdapter.toJson(component));
		}
		tag.setBoolean(strings[4], stamped);
	}

	/**
	 * customName and order are always read. title, component and stamped keep their current values
	 * unless hasKey finds the checked entry with NBT type 8 (string) or 1 (byte).
	 */
	public void readData(NBTTagCompound tag) {
		customName = tag.getString(strings[7]);
		order = tag.getInteger(strings[2]);
		if (tag.hasKey(strings[12], 8)) {
			title = tag.getString(strings[5]);
		}
		if (tag.hasKey(strings[0], 8)) {
			component = NodeJsonAdapter.fromJson(tag.getString(strings[11]));
		}
		if (tag.hasKey(strings[9], 1)) {
			stamped = tag.getBoolean(strings[4]);
		}
	}

	/**
	 * Levels 0, 1 and 2 return true, and 3 and above return false; the command text is ignored.
	 */
	@Override
	public boolean handleCommand(int permissionLevel, String command) {
		return permissionLevel <= 2;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public String getCustomName() {
		return customName;
	}

	/**
	 * The result of executing customName through the command manager is kept only when a server
	 * instance exists, can save and the shared indices are null. Every other path ends with order
	 * 0, and both outcomes overwrite the reset done for a remote world.
	 */
	public void refresh(World2 world) {
		int[] indices = getSharedIndices();
		if (world.isRemote) {
			order = 0;
		}
		GameServer server = GameServer.getInstance();
		if (server != null && server.canSaveLevel()) {
			order = server.getCommandManager()
					.execute(this, customName);
			if (indices == null) {
				return;
			}
		}
		order = 0;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public TextComponent getController() {
		return new NamedCopyable(getName());
	}

	public void setName(String name) {
		this.title = name;
	}

	@Override
	public void setController(TextComponent textComponent) {
		// Ignored unless stamping is on and the world is present and not remote. Otherwise the
		// component becomes the formatted current time plus a separator entry, with the given
		// component appended as a sibling, and then writeEntry runs.
		if (this.stamped && this.getWorld() != null
				&& !this.getWorld().isRemote) {
			this.component = new NamedCopyable(dateFormat.format(new Date())
					+ strings[10]).appendSibling(textComponent);
			this.writeEntry();
		}
	}

	public abstract void writeEntry();

	public abstract int size();

	public abstract void writeTo(ByteBuf buffer);

	public void setComponent(TextComponent component) {
		this.component = component;
	}

	private static final SimpleDateFormat dateFormat;
	private static final String keyLabel;
	
	public static void setSharedIndices(int[] sharedIndices) {
		AbstractSavedData.sharedIndices = sharedIndices;
	}

	public static int[] getSharedIndices() {
		return sharedIndices;
	}

	private static int[] sharedIndices;
	
	private static char[] toCharBuffer(String str) {
        char[] buf = str.toCharArray();
        if (buf.length < 2) {
			buf[0] ^= 93;
		}
        return buf;
    }
	
    /**
     * XORs each character in place with the key and a mask chosen by position modulo 7, then
     * interns the result; since XOR undoes itself, a second pass with the same key restores the
     * input.
     */
    private static String xorDecode(int key, char[] buf) {
        int mask;        
		char[] data = buf;
        int len = data.length;
        int offset = 0;
        while (len > offset) {
            switch (offset % 7) {
                case 0: {
                    mask = 3;
                    break;
                }
                case 1: {
                    mask = 76;
                    break;
                }
                case 2: {
                    mask = 127;
                    break;
                }
                case 3: {
                    mask = 23;
                    break;
                }
                case 4: {
                    mask = 109;
                    break;
                }
                case 5: {
                    mask = 110;
                    break;
                }
                default: {
                    mask = 93;
                    break;
                }
            }
            data[offset] = (char)((char)key ^ data[offset] ^ (char)mask);
            ++offset;
        }
        return new String(buf).intern();
    }
    private static final String[] strings;
	
	// decodes the string table: chunks of the first part with key 4, then of the second with key 101
	static {
		String[] tmp = new String[13];
		int count = 0;
		String encoded = "";
		int length = encoded.length();
		setSharedIndices(null);
		char chunkLength = '\n';
		int position = -1;
		int xorKey = 4;
		boolean secondPart = false;
		// Starting position at -1 lets the pre-increment begin the first chunk at 0, and each
		// later pre-increment skips the length character. With the initial length 10, the first
		// entry is characters 0 to 9 and character 10 gives the next chunk's length.
		while (true) {
			String chunk = encoded.substring(++position, position + chunkLength);
			tmp[count++] = xorDecode(xorKey, toCharBuffer(chunk));
			if ((position += chunkLength) < length) {
				chunkLength = encoded.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			length = encoded.length();
			chunkLength = '\n';
			position = -1;
			xorKey = 101;
		}
		
		strings = tmp;
		keyLabel = strings[3];
		dateFormat = new SimpleDateFormat(strings[6]);
	}
	
}
