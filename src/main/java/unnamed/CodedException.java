package unnamed;

public class CodedException extends Exception {
   public static final long serialVersionUID = -7880698968187728548L;
   public static final int KIND_ZERO = 0;
   public static final int KIND_ONE = 1;
   public static final int KIND_TWO = 2;
   public int kind;
   public Object payload;
   public int code;
   private static String prefix;
   private static final String[] strings;

   // Decodes the string table in two passes with different keys.
   static {
      String[] decoded = new String[7];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0016';
      int pos = -1;
      setPrefix("");
      outer: while (true) {
         int key = 75;
         pos++;
         String chunk = data.substring(pos, pos + chunkLength);
         int stage = -1;
         while (true) {
            String value = decodeString(key, decodeChars(chunk));
            switch (stage) {
               case 0:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     break;
                  }
                  strings = decoded;
                  break outer;
               default:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u000e';
                  pos = -1;
                  break;
            }
            key = 109;
            pos++;
            chunk = data.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }
 
   public CodedException(int kind) {
     this(-1, kind, null);
   }
 
   public CodedException(int kind, Object payload) {
     this(-1, kind, payload);
   }
 
   public CodedException(int code, int kind, Object payload) {
     this.code = code;
     this.kind = kind;
     this.payload = payload;
   }
 
   public int getKind() {
     return this.kind;
   }
 
   public void setKind(int kind) {
     this.kind = kind;
   }
 
   public int getCode() {
     return this.code;
   }
 
   public void setCode(int code) {
     this.code = code;
   }
 
   public Object getPayload() {
     return this.payload;
   }
 
   public void setPayload(Object payload) {
     this.payload = payload;
   }
 
   @Override
   public String toString() {
     String prefix = getPrefix();
     StringBuffer buffer = new StringBuffer();
     // Each case falls through to the next one when no prefix is set.
     switch(this.kind) {
     case 0:
       buffer.append(strings[0]).append(this.payload).append(strings[5]).append(this.code).append("");
       if(prefix != null) {
     	  break;
       }
     case 1:
       buffer.append(strings[3]).append(this.payload).append(strings[6]).append(this.code).append("");
       if(prefix != null) {
     	  break;
       }
 
     case 2:
       buffer.append(strings[2]).append(this.code).append(strings[4]).append(this.payload);
       if(prefix != null) {
     	  break;
       }
     default:
       buffer.append(strings[1]).append(this.code).append("");
	}
     return buffer.toString();
   }
 
   public static void setPrefix(String prefix) {
     CodedException.prefix = prefix;
   }
 
   public static String getPrefix() {
     return prefix;
   }

   private static char[] decodeChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 93);
      }

      return chars;
   }
 
   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while (length > index) {
         char current = chars[index];
         int mask;
         switch (index % 7) {
         case 0:
            mask = 110;
            break;
         case 1:
            mask = 17;
            break;
         case 2:
            mask = 8;
            break;
         case 3:
            mask = 24;
            break;
         case 4:
            mask = 40;
            break;
         case 5:
            mask = 4;
            break;
         default:
            mask = 93;
         }

         chars[index] = (char)(current ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
