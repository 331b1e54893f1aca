/*
 * Holds a mutable name, value and alias array with value-based equality and hashing, and a
 * toString built from a three-entry string table unpacked at class load. The constructor and
 * setters store the given references directly, and getAliases returns that same array, so changing
 * it from outside changes this entry's equals and hashCode results. canEqual lets a subclass
 * refuse equality while keeping equals symmetric.
 */
package unnamed;

import java.util.Arrays;

public class NamedEntry2{
	private String name;
	private String value;
	private String[]aliases;
	private static final String[] strings;
	static{
		// Packed string table: chunks prefixed by their length, the first one 17 chars long
		String[] pieces = new String[3];
		int j = 0;
		String actual="";
		char chunkLength = '\u0011';
		int i = 0;
		while(true){
			// Takes the next chunk and moves i past it; the char right after each chunk gives the
			// next chunk's length, so after the first 17 chars, char 17 sets the size of
			// pieces[1].
			pieces[j++] = unmask(76,toChars(actual.substring(i,i += chunkLength)));
			// The loop stops once i reaches the end, so the packed data must hold no more chunks
			// than the three slots in pieces.
			if(i >= actual.length()){
				break;
			}
			chunkLength = actual.charAt(i++);
		}
		strings = pieces;
	}
	
	public NamedEntry2(String name,String value,String[]aliases){
		this.name = name;
		this.value = value;
		this.aliases = aliases;
	}
	public String getName(){
		return this.name;
	}
	public String getValue(){
		return this.value;
	}
	public String[]getAliases(){
		return this.aliases;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setValue(String value){
		this.value = value;
	}
	public void setAliases(String[]aliases){
		this.aliases = aliases;
	}
	@Override
	public boolean equals(Object o){
		if(o == this)return true;
		if(!(o instanceof NamedEntry2))return false;
		NamedEntry2 other = (NamedEntry2)o;
		// Asking the other object lets a subclass that overrides canEqual reject this comparison
		// from either side.
		if(!other.canEqual(this))return false;
		String name = this.getName();
		String otherName = other.getName();
		// Null-safe comparison: two null names count as equal, and one null name never equals a
		// non-null one.
		if(name == null?otherName != null:!name.equals(otherName))return false;
		String value = this.getValue();
		String otherValue = other.getValue();
		if(value == null?otherValue != null:!value.equals(otherValue))return false;
		// deepEquals compares the alias arrays element by element, including nested arrays, and
		// treats two null arrays as equal.
		if(!Arrays.deepEquals(this.getAliases(),other.getAliases()))return false;
		return true;
	}
	
	
	protected boolean canEqual(Object other){
		return other instanceof NamedEntry2;
	}
	@Override
	public int hashCode(){
		String s = SessionRegistry.getSessionId();
		int result = 1;
		final int prime = 59;
		
		String name = this.getName();
		// Each field is folded in as result*59 plus its hash, with 43 for a null string; with
		// every field null this gives (1*59+43)*59+43 = 6061, then 6061*59+0 = 357599, since
		// deepHashCode of a null array is 0.
		result = result*prime + (name == null?43:name.hashCode());
		String value = this.getValue();
		result = result*prime + (value == null?43:value.hashCode());
		result = result*prime + Arrays.deepHashCode(this.getAliases());
		if(s == null)Entity.setCounter(Entity.getCounter() + 1);
		return result;
	}
	@Override
	public String toString(){
		String s = SessionRegistry.getSessionId();
		// A null name or value appears as the text null, and Arrays.deepToString also prints null
		// for a null alias array.
		String string = strings[0]+getName()+strings[1]+getValue()+strings[2]+Arrays.deepToString(this.getAliases())+"" ;
		if(Entity.getFlagValue() == 0){
			SessionRegistry.setSessionId("");
		}
		return string;
	
	}

		private static char[] toChars(String str){
		char[] arr = str.toCharArray();
		if(arr.length < 2){
			arr[0] ^= 74;
		}
		return arr;
		}

	
	private static String unmask(int key,char[] arr){
		{
			char[] buffer = arr;
			for(int index = 0,l = buffer.length;index < l;++index){
				// Same position-cycling XOR as in the other classes, with its own seven values and
				// the key passed in.
				buffer[index] ^= key ^ (index%7 == 0?62:index%7 == 1?19:index%7 == 2?65:index%7 == 3?87:index%7 == 4?48:index%7 == 5?95:74);
			}
		String str = new String(buffer);
		return str.intern();
		}
	}
}
