/*
 * Stores the outcome of a profile lookup in an array the caller supplies, so the caller can read
 * it from slot 0 once the lookup returns.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

class ProfileCapture implements ProfileLookupCallback {
	/**
	 * Shared with the caller and only index 0 is written, so the array needs at least one element.
	 */
	private final GameProfile[] results;
	private static final String key = decryptString(46, toXorChars(""));
	
	ProfileCapture(GameProfile[] results) {
		this.results = results;
	}
	
	@Override
	public void onProfileLookupSucceeded(GameProfile profile) {
		results[0] = profile;
	}
	
	/**
	 * A failure clears slot 0, so a failure reported after a success leaves null behind.
	 */
	public void onProfileLookupFailed(GameProfile profile, Exception exception) {
		results[0] = null;
	}

	private static String decryptString(int key, char[] message) {
		int i = message.length;
		int j = 0;
		for (j = 0; j < i; j++) {
			message[j] = (char) (message[j] ^ key);
			int keyMod = j % 7;
			switch (keyMod) {
			case 0:
				message[j] = (char) (message[j] ^ 65);
				break;
			case 1:
				message[j] = (char) (message[j] ^ 26);
				break;
			case 2:
				message[j] = (char) (message[j] ^ 105);
				break;
			case 3:
				message[j] = (char) (message[j] ^ 113);
				break;
			case 4:
				message[j] = (char) (message[j] ^ 125);
				break;
			case 5:
				message[j] = (char) (message[j] ^ 120);
				break;
			default:
				message[j] = (char) (message[j] ^ 46);
			}
		}
		return new String(message).intern();
	}

	/**
	 * A one-char input also has that char XORed with 46 before decryptString sees it; longer input
	 * passes through as its chars unchanged.
	 */
	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length < 2) {
			result[0] = (char) (result[0] ^ 46);
		}

		return result;
	}
}
