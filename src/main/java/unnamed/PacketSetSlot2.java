/*
 * Carries two integers, an id taken from an entity and a slot number, sent as a VarInt followed by
 * one byte. When handled, the packet is passed to a PacketHandler4. describe formats both values
 * through a format string that the static initializer decodes at class load, and label is the
 * second decoded string.
 */
package unnamed;

import java.io.IOException;

public class PacketSetSlot2 extends Packet2
{
	private int windowId;
	private int slot;
	private static final String label;
	private static final String[] format;
	
	static
	{
		// Splits the encoded text into two pieces and decodes each with key 49. The first piece is
		// 14 characters long, and each later length is the code of the character after the
		// previous piece.
		String[] decoded = new String[2]; int count = 0;
        String encoded = "";
        int length = encoded .length();
        int chunk = 14; int pos = -1;
        while(true){
        	pos++; decoded[count++] = decodeString(49, xorChars(encoded.substring(pos, pos+chunk)));
        	if((pos+=chunk) >= length) break;
        	chunk = (int) encoded.charAt(pos);
        }
		format = decoded;
		label = format[1];
	}

	public PacketSetSlot2()
	{
	}

	public PacketSetSlot2(Entity par1EntityPlayer, int par2)
	{
		// windowId is filled from the entity's id, not from a window.
		this.windowId = par1EntityPlayer.getEntityId();
		this.slot = par2;
	}

	/**
	 * Abstract. Reads the raw packet data from the data stream.
	 */
	@Override
	public void read(PacketBuffer par1DataInput) throws IOException
	{
		// Fields are read in the order write puts them: the VarInt id first, then the slot byte.
		this.windowId = par1DataInput.readVarInt();
		// The slot is read as an unsigned byte, so it always comes back in 0..255.
		this.slot = par1DataInput.readUnsignedByte();
	}

	/**
	 * Abstract. Writes the raw packet data to the data stream.
	 */
	@Override
	public void write(PacketBuffer par1DataOutput) throws IOException
	{
		par1DataOutput.writeVarInt(this.windowId);
		par1DataOutput.writeByte(this.slot);
	}

	/**
	 * Passes this Packet on to the PacketHandler for processing.
	 */
	public void dispatch(PacketHandler4 par1NetHandler)
	{
		par1NetHandler.handlePacketSetSlot2(this);
	}

	/**
	 * Returns a readable description of this packet.
	 */
	@Override
	public String describe()
	{
		// format[0] receives the id, then the slot, as its two arguments.
		return String.format(this.format[0], new Object[] {Integer.valueOf(this.windowId), Integer.valueOf(this.slot)});
	}

	public int getWindowId()
	{
		return this.windowId;
	}

	public int getSlot()
	{
		return this.slot;
	}

	@Override
	public void handle(Callback par1NetHandler)
	{
		// The handler must be a PacketHandler4, or the cast throws ClassCastException.
		this.dispatch((PacketHandler4)par1NetHandler);
	}
	private static char[] xorChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 19);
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
					mask = 45;
					break;
				case 1:
					mask = 42;
					break;
				case 2:
					mask = 80;
					break;
				case 3:
					mask = 15;
					break;
				case 4:
					mask = 125;
					break;
				case 5:
					mask = 18;
					break;
				default:
					mask = 19;
			}

			target[position] = (char) (current ^ key ^ mask);
		}

		return (new String(buffer)).intern();
	}
}
