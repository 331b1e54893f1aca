package unnamed;

import java.util.Hashtable;

import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class ServerAddress {
	private final String host;
	private final int port;
	private static final String lookupName;
	private static final String[] decodedStrings;

	static {
		String[] tmp = new String[10];
		int idx = 0;
		String encoded = "";
		int encodedLength = "".length();
		char chunkLength = '\u0004';
		int pos = -1;
		int key = 59;
		boolean secondPart = false;
		// each chunk is followed by the length of the next one
		while (true) {
			pos++;
			String toDecrypt = encoded.substring(pos, pos + chunkLength);
			tmp[idx++] = decryptString(key, decodeChars(toDecrypt));
			pos += chunkLength;
			if (pos < encodedLength) {
				chunkLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			secondPart = true;
			encoded = "";
			encodedLength = "".length();
			chunkLength = '\u0010';
			pos = -1;
			key = 105;
		}
		decodedStrings = tmp;
		lookupName = decodedStrings[3];
	}

	protected ServerAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}

	public static ServerAddress parse(String tmp) {
		final String[] others = ServerWorld.getStrings();
		if (tmp == null) {
			return null;
		} else {
			String[] astring = tmp.split("");
			if (tmp.startsWith("")) {
				int i = tmp.indexOf("");
				if (i > 0) {
					String s = tmp.substring(1, i);
					String s1 = tmp.substring(i + 1).trim();
					if (s1.startsWith("") && s1.length() > 0) {
						s1 = s1.substring(1);
						astring = new String[] { s, s1 };
						if (others == null) {
							astring = new String[] { s };
						}
					} else {
						astring = new String[] { s };
					}
				}
			}

			if (astring.length > 2) {
				astring = new String[] { tmp };
			}

			String s2 = astring[0];
			int j = astring.length > 1 ? parsePort(astring[1], 25565) : 25565;
			if (j == 25565) {
				astring = resolveSrv(s2);
				s2 = astring[0];
				j = parsePort(astring[1], 25565);
			}

			return new ServerAddress(s2, j);
		}
	}

	private static String[] resolveSrv(String hostIn) {
		try {
			Class.forName(decodedStrings[1]);
			Hashtable<String, String> hashtable = new Hashtable<>();
			hashtable.put(decodedStrings[6], decodedStrings[1]);
			hashtable.put(decodedStrings[9], decodedStrings[0]);
			hashtable.put(decodedStrings[2], "");
			DirContext dircontext = new InitialDirContext(hashtable);
			Attributes attributes = dircontext.getAttributes(decodedStrings[8] + hostIn, new String[] { decodedStrings[7] });
			String[] astring = attributes.get(decodedStrings[5]).get().toString().split(" ", 4);
			return new String[] { astring[3], astring[2] };
		} catch (Throwable e) {
			return new String[] { hostIn, Integer.toString(25565) };
		}
	}

	private static int parsePort(String portIn, int defaultPort) {
		try {
			return Integer.parseInt(portIn.trim());
		} catch (Exception e) {
			return defaultPort;
		}
	}

	private static char[] decodeChars(String encoded) {
		char[] retrieved = encoded.toCharArray();
		if (retrieved.length < 2) {
			retrieved[0] = (char) ((int) retrieved[0] ^ 33);
		}
		return retrieved;
	}

	private static String decryptString(int a, char[] b) {
		for (int i = 0, len = b.length, key = a; i < len; i++) {
			b[i] = (char) ((int) b[i]
					^ (key ^ ((i % 7) <= 5 ? ((i % 7) <= 2 ? ((i % 7) == 0 ? 106 : ((i % 7) == 1 ? 7 : 5))
							: ((i % 7) <= 3 ? 28 : ((i % 7) == 4 ? 107 : 34))) : 33)));
		}
		return new String(b).intern();
	}
}
