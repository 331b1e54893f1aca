/*
 * A Callable that returns the string form of a Particle; it also holds a ParticleManager in owner,
 * but call reads only the particle.
 */
package unnamed;

import java.util.concurrent.Callable;

class ToStringCallable2 implements Callable {

    private final Particle report;

    final ParticleManager owner;

    ToStringCallable2(final ParticleManager owner, final Particle report) {
        this.owner = owner;
        this.report = report;
    }

    public String describe() {
        return this.report.toString();
    }

    @Override
    public Object call() throws Exception {
        // This delegates to describe, so each call returns report.toString() as it is at that
        // moment, and any exception from toString reaches the caller.
        return this.describe();
    }

 	private static char[] decodeChars(String s) {
 		char[] chars = s.toCharArray();
 		if (chars.length < 2) {
 			chars[0] ^= 111;
 		}
 		return chars;
 	}
 	private static String decodeString(int modVal, char[] charArrayObf) {
 		for (int i = 0, l = charArrayObf.length; i < l; i++) {
 			charArrayObf[i] ^= modVal ^ switch (i % 7) {
 			case 0 -> 7;
 			case 1 -> 108;
 			case 2 -> 117;
 			case 3 -> 45;
 			case 4 -> 63;
 			case 5 -> 29;
 			default -> 111;
 			};
 		}
 		return new String(charArrayObf).intern();
 	}

 	private static final String encodedName = decodeString(76, decodeChars(""));

 	static {
 		String name = encodedName;
 	}
}
