/*
 * Holds a pending flag that is set at any time and handed to a Monster listener only when flush is
 * called, after which it is cleared.
 */
package unnamed;

public class DeferredFlag {
	
	private boolean pending;
	private Monster listener;
	private static final String encodedKey = decodeString(93, decodeChars(""));
	
	public DeferredFlag(Monster listener) {
		this.listener = listener;
	}
	
	public void markPending() {
		this.pending = true;
	}
	
	/**
	 * Has the same effect as markPending; the listener sees it only on the next flush.
	 */
	public void jump() {
		this.markPending();
	}
	
	public void flush() {
		// Passes the stored value, then resets it, so after one markPending a first flush sends
		// true and a second sends false.
		this.listener.setPendingFlag(this.pending);
		this.pending = false;
	}
	
	private static char[] decodeChars(String s) {
		char c1[] = s.toCharArray();
		if(c1.length < 2) c1[0] ^= 9;
		
		return c1;
	}
	
	private static String decodeString(int key2, char c1[]) {
		for(int i1 = 0; i1 < c1.length; i1++) {
			c1[i1] = (char) (c1[i1] ^ (key2 ^ ((i1 % 7) == 0 ? 'i' : (i1 % 7) == 1 ? '$' : (i1 % 7) == 2 ? 'H' : (i1 % 7) == 3 ? '4' : (i1 % 7) == 4 ? 'u' : (i1 % 7) == 5 ? 'I' : '\t')));
		}
		
		return (new String(c1)).intern();
	}
}
