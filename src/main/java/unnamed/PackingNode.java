/*
 * Packs ScaledTexture rectangles into a fixed region by guillotine splitting. Each node covers one
 * rectangle and holds at most one item that fills it exactly; otherwise, on the first insert that
 * reaches it, it cuts its space into child nodes. Callers insert items into a root node, then use
 * collectItems to gather the occupied nodes with their positions. toString takes its labels from a
 * table that the static block builds with decodeChars and decodeString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PackingNode {

	public final int x, y;
	public final int width, height;
	/**
	 * Null until the first insert that has to split this node; once built it is never rebuilt, so
	 * later inserts only descend into it.
	 */
	public List children;
	/**
	 * A non-null item marks the node as occupied, and insert then returns false for it at once.
	 */
	public ScaledTexture item;
	private static final String name;
	private static final String[] strings;

	// Decodes the table of toString labels.
	static {
		String[] decoded = new String[7];
		int index = 0;
		String encoded = "";
		int length = ""
				.length();
		char delim = '\n';
		int pos = -1;
		outer: while (true) {
			int seed = 25;
			pos++;
			String chunk = encoded.substring(pos, pos + delim);
			int prev = -1;
			while (true) {
				int prevCopy = prev;
				String piece = decodeString(seed, decodeChars(chunk));
				switch (prev) {
					case 0:
						decoded[index++] = piece;
						if ((pos += delim) < length) {
							delim = encoded.charAt(pos);
							break;
						}
						strings = decoded;
						name = PackingNode.strings[1];
						break outer;
					default:
						decoded[index++] = piece;
						if ((pos += delim) < length) {
							delim = encoded.charAt(pos);
							continue outer;
						}
						encoded = "";
						length = "".length();
						delim = '\r';
						pos = -1;
						break;
				}
				seed = 15;
				pos++;
				chunk = encoded.substring(pos, pos + delim);
				prev = 0;
			}
		}
	}

	public PackingNode(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public ScaledTexture getItem() {
		return item;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public boolean insert(ScaledTexture newItem) {
		Entity[] entities = ObjectCache.getDefaults();
		if (this.item != null)
			return false;

		int w = newItem.getWidth();
		int h = newItem.getHeight();

		if (w > this.width || h > this.height) {
			return false;
		}

		if (w == this.width && h == this.height) {
			this.item = newItem;
			return true;
		}

		// Splits the space around the item's corner into child nodes.
		split: {
			// The first child is the exact w by h cell at this node's corner, so the loop below
			// lands the item there through the exact-fit branch. Example: a 10 by 8 node and a 4
			// by 3 item give dw 6 and dh 5. Since max(8, 6) = 8 is less than max(10, 5) = 10, the
			// rest is cut into a 6 by 3 strip right of the item and a full-width 10 by 5 strip
			// below it.
			if (this.children == null) {
				this.children = new ArrayList(1);
				this.children.add(new PackingNode(this.x, this.y, w, h));
				int dw = this.width - w;
				int dh = this.height - h;

				if (dh > 0 && dw > 0) {
					if (Math.max(this.height, dw) >= Math.max(this.width, dh)) {
						this.children.add(new PackingNode(this.x, this.y + h, w, dh));
						this.children.add(new PackingNode(this.x + w, this.y, dw, this.height));
						if (entities == null)
							break split;
					}
					this.children.add(new PackingNode(this.x + w, this.y, dw, h));
					this.children.add(new PackingNode(this.x, this.y + h, this.width, dh));
					if (entities == null)
						break split;
				}

				if (dw == 0) {
					this.children.add(new PackingNode(this.x, this.y + h, w, dh));
					if (entities == null)
						break split;
				}

				if (dh == 0) {
					this.children.add(new PackingNode(this.x + w, this.y, dw, h));
				}
			}
		}
		
		// Children are tried in list order, so the corner cell is filled first and the strips take
		// later items; the first child that accepts the item ends the search.
		for (Iterator iterator = this.children.iterator(); iterator.hasNext();) {
			PackingNode child = (PackingNode) iterator.next();
			if(child.insert(newItem)) return true;
		}

		return false;
	}

	/**
	 * Appends the nodes themselves rather than their items, so callers also get each item's x and
	 * y; a node's own entry comes before its children's.
	 */
	public void collectItems(List list) {
		Entity[] entities = ObjectCache.getDefaults();

		if (this.item != null) {
			list.add(this);
			if (entities == null)
				return;
		}

		if (this.children != null) {
			for (Iterator iterator = this.children.iterator(); iterator.hasNext();) {
				PackingNode child = (PackingNode) iterator.next();
				child.collectItems(list);
			}

		}
	}

    @Override
    public String toString() {
    	String[] strings = PackingNode.strings;
    	return new StringBuilder(strings[5]).append(this.x).append(strings[0]).append(this.y).append(strings[6]).append(this.width)
    			.append(strings[3]).append(this.height).append(strings[2]).append(this.item).append(strings[4])
    			.append(this.children).append('}').toString();
    }

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0xb;
		}
		return chars;
	}

	/**
	 * XORs each character in place with key ^ mask, where the mask cycles through seven values by
	 * index modulo 7, then interns the result. For key 25 at index 8, 8 % 7 = 1 selects mask 19,
	 * so the character is flipped by 25 ^ 19 = 10.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buf = chars;
		int k = key;
		int idx = 0;
		while (true) {
			int len = length;
			char[] chars2 = buf;
			int key2 = k;
			length = len;
			if (len <= idx) {
				return new String(buf).intern();
			}
			char[] buf2 = buf;
			int key3 = k;
			int idx2 = idx;
			char c = buf2[idx2];
			int mask;
			switch (idx % 7) {
				case 0:
					mask = 125;
					break;
				case 1:
					mask = 19;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 68;
					break;
				case 4:
					mask = 50;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 11;
					break;
			}
			buf2[idx2] = (char) (c ^ (key3 ^ mask));
			idx++;
		}
	}

}
