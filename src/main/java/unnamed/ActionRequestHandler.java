package unnamed;

public class ActionRequestHandler implements ActionHandler3 {
	private final Minecraft minecraft = Minecraft.getInstance();
	private static final String[] messages;

	static {
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int length = "".length();
		char chunk = '\u0007';
		int pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decodeString(90, toXorChars(packed.substring(pos, pos + chunk)));
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = packed.charAt(pos);
		}

		// the remaining entries come from a second packed string with another key
		packed = "";
		length = "".length();
		chunk = '\f';
		pos = -1;
		while (true) {
			pos++;
			decoded[count++] = decodeString(76, toXorChars(packed.substring(pos, pos + chunk)));
			if ((pos += chunk) >= length) {
				break;
			}
			chunk = packed.charAt(pos);
		}
		messages = decoded;
	}

	@Override
	public void handle(JsonStore event) {
		int[] sequence = SequenceColor.getColorSequence();
		int type = (int) event.getDouble(messages[2]);
		
		if (type == 0) {
			//@formatter:off
			int countdownEnd = (int) event.getDouble(messages[1]);
			int countdownStart =  (int) event.getDouble(messages[0]);
			//@formatter:on
			
			minecraft.dispatch(new MoveAction(countdownStart, countdownEnd));
		}
		
		if (type == 1) {
			//@formatter:off
			String colorSequenceName = event.getString(messages[3]);
			SequenceColor colorSequence = SequenceColor.valueOf(colorSequenceName);
			int displayDuration =  (int) event.getDouble(messages[4]);
			//@formatter:on
			
			minecraft.dispatch(new ColorSequenceScreen(colorSequence));
		}
		
		if (Entity.getWorldTime() == 0) {
			SequenceColor.setColorSequence(new int[5]);
		}
	}

	private static char[] toXorChars(String text) { 
		char[] chars = text.toCharArray();
		return xor(chars);
	}

	private static String decodeString(int key, char[] chars) {
		char[] decodedChars = new char[chars.length];

		for (int i = 0; chars.length > i; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 107;
					break;
				case 1:
					mask = 107;
					break;
				case 2:
					mask = 1;
					break;
				case 3:
					mask = 28;
					break;
				case 4:
					mask = 118;
					break;
				case 5:
					mask = 31;
					break;
				default:
					mask = 36;
					break;
			}
			decodedChars[i] = (char) (chars[i] ^ (key ^ mask));
		}

		return new String(decodedChars).intern();
	}
	
	private static char[] xor(char[] chars) {
		if (chars.length < 2) {
			char d = 36;
			chars[0] ^= (char) d;
		}

		return chars;
	}
}
