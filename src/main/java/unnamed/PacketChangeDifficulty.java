/*
 * Carries a single StatType value over the network as one byte holding its index, and hands itself
 * to an ElementVisitor when handled. The no-argument constructor leaves the value null until read
 * fills it in.
 */
package unnamed;

import java.io.IOException;

public class PacketChangeDifficulty extends Packet2
{
	private StatType difficulty;
    private static final String label = decodeString(32, xorChars(""));

	public PacketChangeDifficulty() {
	}

	public PacketChangeDifficulty(StatType stattype) {
		this.difficulty = stattype;
	}

	@Override
	public void read(PacketBuffer packetdatainputstream) throws IOException {
		// The byte read is reduced modulo the number of StatType values, so an index past the end
		// wraps around: with four values, a byte of 5 selects index 1.
		this.difficulty = StatType.all()[packetdatainputstream.readByte() % StatType.all().length];
	}

	@Override
	public void write(PacketBuffer packetdataoutputstream) throws IOException {
		// Writes the index that StatType.indexOf gives for the held value, the counterpart of the
		// array lookup in read.
		packetdataoutputstream.writeByte(StatType.indexOf(this.difficulty));
	}

	public void dispatch(ElementVisitor nethandler) {
		nethandler.visit(this);
	}

	public StatType getDifficulty() {
		return this.difficulty;
	}

	@Override
	public void handle(Callback nethandler) {
		// The handler passed in must be an ElementVisitor, or the cast throws ClassCastException.
		this.dispatch((ElementVisitor) nethandler);
	}

	private static char[] xorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 76);
		}

		return chars;
	}

	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;

		int index;
		for (index = 0; length > index; ++index) {
			char[] target = buffer;
			int position = index;
			char current = buffer[index];
			byte mask;
			switch (index % 7) {
				case 0:
					mask = 44;
					break;
				case 1:
					mask = 126;
					break;
				case 2:
					mask = 46;
					break;
				case 3:
					mask = 23;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 97;
					break;
				default:
					mask = 76;
			}

			target[position] = (char) (current ^ key ^ mask);
		}

		return (new String(buffer)).intern();
	}
}
