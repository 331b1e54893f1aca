/*
 * Once the watched Netty future completes, hands the pending NamedCopyable to the owner's
 * connection. operationComplete does not look at the future, so the hand-off happens whether the
 * operation succeeded or failed.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class FutureCompletionListener2 implements GenericFutureListener {
	/**
	 * Both the owner and the pending object are fixed at construction. The owner's connection
	 * field is read only when the future completes.
	 */
	final PlayerConnection owner;
	private final NamedCopyable pending;
	private static final String storedString;
	
	static {
		// Decodes the packed string
		char[] chars = "".toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3e;
		}

		int key = 67;

		for (int charCount = chars.length, j = 0; charCount > j; j++) {
			switch (j % 7) {
			case 0:
				chars[j] ^= key ^ 64;
				break;
			case 1:
				chars[j] ^= key ^ 69;
				break;
			case 2:
				chars[j] ^= key ^ 3;
				break;
			case 3:
				chars[j] ^= key ^ 88;
				break;
			case 4:
				chars[j] ^= key ^ 25;
				break;
			case 5:
				chars[j] ^= key ^ 30;
				break;
			default:
				chars[j] ^= key ^ 62;
			}
		}

		storedString = new String(chars).intern();
	}

	FutureCompletionListener2(final PlayerConnection owner, final NamedCopyable pending) {
		super();
		this.owner = owner;
		this.pending = pending;
	}
	
	public void operationComplete(final Future future) {
		this.owner.connection.handle(this.pending);
	}
}
