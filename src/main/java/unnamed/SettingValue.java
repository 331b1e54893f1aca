/*
 * Stores a setting's raw string together with the boolean, int and double readings parsed from it
 * each time it is set.
 */
package unnamed;

class SettingValue {
	
	private String value;
	private boolean boolValue;
	private int intValue;
	private double doubleValue;
	
    private static final String label = decodeString(84, decodeChars(""));
	
	public SettingValue(String value){
		setValue(value);
	}
	
	public void setValue(String value){
		this.value = value;
		// Boolean.parseBoolean never throws: anything other than "true" in any letter case, null
		// included, gives false.
		boolValue = Boolean.parseBoolean(value);
		// A failed int or double parse leaves that field at its previous value, or at 0 if it was
		// never parsed. For example, setting "2.5" after "3" keeps intValue at 3 while doubleValue
		// becomes 2.5.
		try{
			intValue = Integer.parseInt(value);
		}catch(NumberFormatException e){/*L'utilisateur n'a pas fourni un int.*/}
		try{
			doubleValue = Double.parseDouble(value);
		}catch(NumberFormatException e){/*L'utilisateur n'a pas fourni un nombre.*/}
	}
	
	public String getValue(){
		return this.value;
	}
	
	public boolean getBoolValue(){
		return this.boolValue;
	}

	private static char[] decodeChars(String encoded) {
		char[] chars = encoded.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x76;
		}
		return chars;
	}

	// XOR decoder for the packed label
	private static String decodeString(int key, char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 50;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 2;
					break;
				case 4:
					mask = 92;
					break;
				case 5:
					mask = 113;
					break;
				default:
					mask = 118;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
}
