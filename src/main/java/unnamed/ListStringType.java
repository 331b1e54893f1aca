/*
 * Describes the generic type List<String> as a reflection Type with no owner type, and at class
 * load unmasks one static string.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

class ListStringType implements ParameterizedType{
	private static final String typeName;
	static{
		String value = unmask('K',toChars(""));
		typeName = value;
	}

	@Override
	public Type[]getActualTypeArguments(){
		return new Type[]{String.class};
	}

	@Override
	public Type getRawType(){
		return List.class;
	}

	@Override
	public Type getOwnerType(){
		return null;
	}

	
	private static char[] toChars(String str){
		char[] arr = str.toCharArray();
		if(arr.length < 2){
			// Only a one-character array gets this extra XOR with 24, applied before unmask runs.
			arr[0] ^= 24;
		}
		return arr;
	}

	
	private static String unmask(int key,char[] arr){
		{
			final char[] buffer = arr;
			for(int index = 0,l = buffer.length;index < l;++index){
				// Each char is XORed with the key and one of seven values picked by index modulo
				// 7, so index 7 reuses the value of index 0; running the same loop again restores
				// the input.
				buffer[index] ^= key ^ ((index % 7 == 0) ? 124 : (index % 7 == 1) ? 86 : (index % 7 == 2) ? 97 : (index % 7 == 3) ? 9 : (index % 7 == 4) ? 21 : (index % 7 == 5) ? 126 : 24);
			}
		String str = new String(buffer);
		return str.intern();
		}
	}
}
