/*
 * Holds a progress count, a total, a label and the time of the last update, with Lombok generating
 * accessors, equals and hashCode and a hand-written toString. Calling update sets all three values
 * and stamps the current wall-clock time. Both isRecent and isComplete read what update last
 * wrote.
 */
package unnamed;

import lombok.Data;

@Data
public class TimedEntry
{
	private int progress;
	private int total;
	private String label;
	private long timestamp;
	private static final String[] texts;

	static
	{
		// Two packed parts, each a run of length-prefixed chunks with its own key
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\n';
		int position = -1;
		int key = 66;
		boolean secondPart = false;
		while (true)
		{
			position++;
			String chunk = packed.substring(position, position + chunkLength);
			decoded[count++] = decodeString(key, decodeChars(chunk));
			if ((position += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart)
				break;
			secondPart = true;
			packed = "";
			packedLength = packed.length();
			chunkLength = '\t';
			position = -1;
			key = 27;
		}
		texts = decoded;
	}

	public void update(int progress, int total, String label)
	{
		this.progress = progress;
		this.total = total;
		this.label = label;
		// The stamp is taken even when the values are unchanged, so each call restarts the
		// ten-second window isRecent checks.
		this.timestamp = System.currentTimeMillis();
	}

	public boolean isComplete()
	{
		// Overshoot counts as complete, and so does 0 of 0, since any progress at least equal to
		// total passes.
		return this.progress >= this.total;
	}

	public boolean hasDefaultLabel()
	{
		// A null label gives false instead of throwing, and the match against the second decoded
		// text is exact and case-sensitive.
		return (this.label != null) && (this.label.equals(texts[1]));
	}

	public boolean isRecent()
	{
		// An entry stamped at 1000 ms stays recent until 10999 ms; one never updated keeps
		// timestamp 0 and so reads as not recent on any current clock.
		return System.currentTimeMillis() - this.timestamp < 10000L;
	}

	@Override
	public String toString()
	{
		return texts[2] + getProgress() + texts[0] + getTotal() + texts[3] + getLabel() + texts[4] + getTimestamp() + "";
	}
	private static char[] decodeChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] = ((char)(chars[0] ^ '['));
		return chars;
	}

	private static String decodeString(int key, char[] chars) { char[] work = chars;
		int length = chars.length;

		int state = key;
		int index = 0;
		while (index < length)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 97; break;
			case 1:
				mask = 24; break;
			case 2:
				mask = 18; break;
			case 3:
				mask = 99; break;
			case 4:
				mask = 120; break;
			case 5:
				mask = 26; break;
			default:
				mask = 91;
			}

			work[index] = ((char)(work[index] ^ state ^ mask));
			index++;
		}

		return new String(work).intern();
	}
}
