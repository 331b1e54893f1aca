/*
 * Looks up a named field declared on a class obtained from a ClassRef and makes it accessible for
 * reflective use. Every failure path returns null: a missing field is logged with a prefix decoded
 * at class load, and other errors print a stack trace.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldLookup implements FieldProvider
 {
  /**
   * Both fields are public and mutable, so getField uses whatever owner and fieldName hold at call
   * time. owner must be non-null, because resolve() is called outside the try block.
   */
  public ClassRef owner = null;
  public String fieldName = null;
  private static final String errorPrefix;

  
  
  public FieldLookup(ClassRef owner, String fieldName)
   {
    this.owner = owner;
    this.fieldName = fieldName;
   }


  
  
  @Override
  public Field getField()
  {
    // The class is resolved afresh on each call. An unresolved class returns null before any
    // reflection happens.
    Class<?> c = owner.resolve();
    if (c == null)
    {
      return null;
    }
    
    try
    {
      // getDeclaredField finds only fields declared directly on c, not inherited ones.
      // setAccessible lifts Java access checks so private fields can be read and written.
      Field f = c.getDeclaredField(this.fieldName);
      f.setAccessible(true);
      return f;
    }
    catch (NoSuchFieldException e)
    {
      // The message joins the prefix, the class name and the field name.
      Log.error(new StringBuilder(errorPrefix).append(c.getName()).append("").append(this.fieldName).toString());
      return null;
    }
    catch (SecurityException e)
    {
      e.printStackTrace();
      return null;
    }
    catch (Throwable t)
    {
    	t.printStackTrace();
    }
    
    return null;
  }
  
  
  static {
	  errorPrefix = decode(8, toChars(""));
  }
  
  private static char[] toChars(String str) {
	    char[] array = str.toCharArray();
	    if (array.length < 2) {
	      array[0] ^= 0x38;
	    }
	    return array;
  }
  
  /**
   * Each char is XORed in place with key ^ h, where h is chosen by i % 7. With key 8, index 0 gets
   * the mask 8 ^ 87 = 95.
   */
  private static String decode(int key, char[] array) {
	    for (int i = 0; i < array.length; i++) {
	      char c = array[i];
	      int mod = i % 7;
	      int h;
	      switch (mod) {
	        case 0:
	        h = 87;
          break;
        case 1:
        h = 1;
          break;
        case 2:
        h = 18;
          break;
        case 3:
        h = 122;
          break;
        case 4:
        h = 118;
          break;
        case 5:
        h = 10;
          break;
        default:
          h = 56;
      }
	
	      array[i] = (char)(c ^ (key ^ h));
	    }
	    return new String(array).intern();
  }
}
