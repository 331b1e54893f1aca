package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ChunkDataPacket extends Packet2 {
	private int[] chunkX;

	private int[] chunkZ;

	private int[] primaryBitMask;

	private int[] addBitMask;

	private byte[] compressedData;

	private byte[][] columnData;

	private int compressedSize;

	private boolean hasSkyLight;

	private static byte[] uncompressedBuffer = new byte[0];
	private static final String label;
	private static final String[] messages;

	static {
		String[] temp = new String[5];
		int tempPos = 0;
		String encoded = "";
		int length = "".length();
		char partLength = '\u000b';
		int pos = -1;
		int key = 106;
		boolean secondPart = false;
		// two encoded blocks, each with its own key
		while (true) {
			pos++;
			temp[tempPos++] = decryptString(key, toXorChars(encoded.substring(pos, pos + partLength)));
			if ((pos += partLength) < length) {
				partLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			length = "".length();
			partLength = '\u0002';
			pos = -1;
			key = 28;
		}
		messages = temp;
		label = messages[0];
	}
	
	public ChunkDataPacket() {
	}
	
	
	public ChunkDataPacket(List chunks) {
		int j = chunks.size();
		String marker = ClientUtil.getMarker();
		this.chunkX = new int[j];
		this.chunkZ = new int[j];
		this.primaryBitMask = new int[j];
		this.addBitMask = new int[j];
		this.columnData = new byte[j][];
		this.hasSkyLight = !chunks.isEmpty() && !((Chunk) chunks.get(0)).world.dimension.hasCeiling;
		int i = 0;

		// with a null marker the first pass runs before the bound is checked
		boolean unchecked = marker == null;
		for (int l = 0; unchecked || l < j; l++) {
			unchecked = false;
			Chunk chunk = (Chunk) chunks.get(l);
			ByteBuffer2 buffer = ChunkData2.assemble(chunk, true, 65535);
			if (uncompressedBuffer.length < i + buffer.data.length) {
				byte[] buffer2 = new byte[i + buffer.data.length];
				System.arraycopy(uncompressedBuffer, 0, buffer2, 0, uncompressedBuffer.length);
				uncompressedBuffer = buffer2;
			}
			System.arraycopy(buffer.data, 0, uncompressedBuffer, i, buffer.data.length);
			i += buffer.data.length;
			this.chunkX[l] = chunk.posX;
			this.chunkZ[l] = chunk.posZ;
			this.primaryBitMask[l] = buffer.size;
			this.addBitMask[l] = buffer.position;
			this.columnData[l] = buffer.data;
		}
		Deflater deflater = new Deflater(-1);
		try {
			deflater.setInput(uncompressedBuffer, 0, i);
			deflater.finish();
			this.compressedData = new byte[i];
			this.compressedSize = deflater.deflate(this.compressedData);
		} finally {
			deflater.end();
		}
	}

	public static int getVersion() {
		return 5;
	}

	@Override
	public void readFrom(PacketBuffer buffer) throws IOException {
		String marker = ClientUtil.getMarker();
		short s = buffer.readShort();
		this.compressedSize = buffer.readInt();
		this.hasSkyLight = buffer.readBoolean();
		if (s < 0 || this.compressedSize < 0 || this.compressedSize > (long) ChunkData2.bufferSize() * s) {
			throw new IOException(messages[2]);
		}
		this.chunkX = new int[s];
		this.chunkZ = new int[s];
		this.primaryBitMask = new int[s];
		this.addBitMask = new int[s];
		this.columnData = new byte[s][];
		if (uncompressedBuffer.length < this.compressedSize) {
			uncompressedBuffer = new byte[this.compressedSize];
		}
		buffer.readBytes(uncompressedBuffer, 0, this.compressedSize);
		byte[] inflated = new byte[ChunkData2.bufferSize() * s];
		Inflater inflater = new Inflater();
		inflater.setInput(uncompressedBuffer, 0, this.compressedSize);
		try {
			inflater.inflate(inflated);
		} catch (DataFormatException e) {
			throw new IOException(messages[2]);
		} finally {
			inflater.end();
		}
		int j = 0;
		// with a null marker the first pass runs before the bound is checked
		boolean unchecked = marker == null;
		for (int k = 0; unchecked || k < s; k++) {
			unchecked = false;
			this.chunkX[k] = buffer.readInt();
			this.chunkZ[k] = buffer.readInt();
			this.primaryBitMask[k] = buffer.readShort();
			this.addBitMask[k] = buffer.readShort();
			int m = 0;
			int n = 0;
			for (int bit = 0; bit < 16; bit++) {
				m += (this.primaryBitMask[k] >> bit & 0x1);
				n += (this.addBitMask[k] >> bit & 0x1);
			}
			int dataLength = 8192 * m + 256;
			dataLength += 2048 * n;
			if (this.hasSkyLight) {
				dataLength += 2048 * m;
			}
			if (dataLength > inflated.length - j) {
				throw new IOException(messages[2]);
			}
			this.columnData[k] = new byte[dataLength];
			System.arraycopy(inflated, j, this.columnData[k], 0, dataLength);
			j += dataLength;
		}
		if (Entity.getCounter() != 0) {
			ClientUtil.setMarker("");
		}
	}

	@Override
	public void writeTo(PacketBuffer buffer) throws IOException {
		buffer.writeShort(this.chunkX.length);
		String marker = ClientUtil.getMarker();
		buffer.writeInt(this.compressedSize);
		buffer.writeBoolean(this.hasSkyLight);
		buffer.writeBytes(this.compressedData, 0, this.compressedSize);
		// with a null marker the first pass runs before the bound is checked
		boolean unchecked = marker == null;
		for (int j = 0; unchecked || j < this.chunkX.length; j++) {
			unchecked = false;
			buffer.writeInt(this.chunkX[j]);
			buffer.writeInt(this.chunkZ[j]);
			buffer.writeShort((short) (this.primaryBitMask[j] & 0xFFFF));
			buffer.writeShort((short) (this.addBitMask[j] & 0xFFFF));
		}
	}

	public void accept(PacketHandler4 handler) {
		handler.handleChunkData(this);
	}

	public int getChunkX(int index) {
		return this.chunkX[index];
	}

	public int getChunkZ(int index) {
		return this.chunkZ[index];
	}

	public int getColumnCount() {
		return this.chunkX.length;
	}

	public byte[] getColumnData(int index) {
		return this.columnData[index];
	}

	@Override
	public String describe() {
		StringBuilder builder = new StringBuilder();
		String marker = ClientUtil.getMarker();
		// with a null marker the first pass runs before the bound is checked
		boolean unchecked = marker == null;
		for (int i = 0; unchecked || i < this.chunkX.length; i++) {
			unchecked = false;
			if (i > 0) {
				builder.append(messages[3]);
			}
			builder.append(String.format(messages[4], new Object[] { Integer.valueOf(this.chunkX[i]), Integer.valueOf(this.chunkZ[i]),
					Integer.valueOf(this.primaryBitMask[i]), Integer.valueOf(this.addBitMask[i]), Integer.valueOf(this.columnData[i].length) }));
		}
		return String.format(messages[1], new Object[] { Integer.valueOf(this.compressedSize), Integer.valueOf(this.chunkX.length), builder });
	}

	public int[] getPrimaryBitMask() {
		return this.primaryBitMask;
	}

	public int[] getAddBitMask() {
		return this.addBitMask;
	}

	@Override
	public void dispatch(Callback callback) {
		accept((PacketHandler4) callback);
	}
	
	private static String decryptString(int key, char[] message) {
		int i = message.length;
		int j = 0;
		for (j = 0; j < i; j++) {
			message[j] = (char) (message[j] ^ key);
			int keyMod = j % 7;
			switch (keyMod) {
			case 0:
				message[j] = (char) (message[j] ^ 95);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 73);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 82);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 84);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 30);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 20);
				break;
			default:
				message[j] = (char) (message[j] ^ 11);
			}
		}
		return new String(message).intern();
	}

	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 11);
		}

		return result;
	}
}
