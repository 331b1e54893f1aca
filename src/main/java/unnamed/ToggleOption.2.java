package unnamed;

class ToggleOption implements Task {
	ToggleOption(Parent parent) {
		this.owner = parent;
	}
	
	final Parent owner;
	
	@Override
	public String getName() {
		return encodedLabel;
	}
	
	@Override
	public void run() {
		Client.getInstance().setEnabled(false);
	}
	
	private static final String encodedLabel = decodeString(36, decodeChars(""));
	
	private static char[] decodeChars(String s) {
		char c1[] = s.toCharArray();
		if(c1.length < 2) c1[0] ^= 97;
		
		return c1;
	}
	
	private static String decodeString(int key2, char c1[]) {
		for(int i1 = 0; i1 < c1.length; i1++) {
			c1[i1] = (char) (c1[i1] ^ (key2 ^ ((i1 % 7) == 0 ? '\023' : (i1 % 7) == 1 ? 'a' : (i1 % 7) == 2 ? 's' : (i1 % 7) == 3 ? '\003' : (i1 % 7) == 4 ? 'I' : (i1 % 7) == 5 ? '!' : 'a')));
		}
		
		return (new String(c1)).intern();
	}
}
