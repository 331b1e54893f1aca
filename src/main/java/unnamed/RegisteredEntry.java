/*
 * Adds one step to StatBase registration: after the base register runs, the entry also appends
 * itself to the shared RegistryHolder.deferredEntries list and returns itself so calls can be
 * chained.
 */
package unnamed;

public class RegisteredEntry extends StatBase{
	private static final String registryKey;
	static{
		String key = unmask(28,toChars(""));
		registryKey = key;
	}

	public RegisteredEntry(String id,TextComponent name,NameLookup nl){
		super(id,name,nl);
		
	}
	public RegisteredEntry(String uuid,TextComponent c){
		super(uuid,c);
	}
	
	@Override
	public StatBase register(){
		super.register();
		// This runs after super.register(), so an entry lands in deferredEntries only once the
		// base registration has returned.
		RegistryHolder.deferredEntries.add(this);
		return this;
	}
	private static char[] toChars(String str){
		char[] arr = str.toCharArray();
		if(arr.length < 2){
			arr[0] ^= 116;
		}
		return arr;
	}

	
	private static String unmask(int key,char[] arr){
		{
			char[] buffer = arr;
			for(int index = 0,l = buffer.length;index < l;++index){
				// XORs each char with the key and a value chosen by index modulo 7.
				buffer[index] ^= key ^ ((index % 7 == 0) ? 75 : (index % 7 == 1) ? 30 : (index % 7 == 2) ? 108 : (index % 7 == 3) ? 4 : (index % 7 == 4) ? 66 : (index % 7 == 5) ? 8 : 116);
			}
		String str = new String(buffer);
		return str.intern();
		}
	}
}
