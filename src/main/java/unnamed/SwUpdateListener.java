/*
 * Post-processing callback bound to a NumberInputScreen. When handled it refreshes the screen's
 * client and, if a text field is present, builds and registers a listener whose name and property
 * key are two strings decoded when the class loads, with the field's integer value attached.
 */
package unnamed;

class SwUpdateListener implements PostProcessor {
   /**
    * The screen whose client and text field handle reads each time it runs.
    */
   final NumberInputScreen owner;

   SwUpdateListener(NumberInputScreen parent) {
      this.owner = parent;
   }

   @Override
   public void handle(Stateful game) {
      this.owner.getClient().refresh();
      // The listener is built only when a text field exists; the property value is the field's
      // current integer, boxed.
      if(this.owner.getTextField() != null) {
         (new ListenerBuilder()).setName(labels[0]).putProperty(labels[1], Integer.valueOf(this.owner.getTextField().getIntValue())).register();
      }

   }

   /**
    * A one-character input is changed by XOR with 'q'; longer inputs come back unchanged.
    */
   private static char[] toScrambleChars(String escaped) {
     char[] chars = escaped.toCharArray();
     if (chars.length < 2)
       chars[0] =
         (char)((chars[0] ^ 'q') & 0xFFFF);
     return chars;
   }

   private static String decodeString(int prefix, char[] escapedChars) {
     char[] chars = escapedChars;
     for (int i = prefix, j = 0, s; chars.length > j; j++)
       chars[j] = (char)((chars[j] ^ (i ^ ((s = j % 7) != 0 ? s != 1 ? s != 2 ? s != 3 ? s != 4 ? s != 5 ? 'q' : 'o' : 'r' : ')' : 'v' : '\032' : '\b'))) & 0xFFFF);
     return new String(chars).intern();
   }

   // Each scrambled entry is preceded by its length.
   private static String[] decodeStrings()
   {
     // Holds two entries; the first segment is 16 characters long and each later one takes its
     // length from the character before it, all decoded with prefix 25.
     String[] strings = new String[2];
     int count = 0;
     String s = "";
     int size = s.length();
     char v = '\020';
     int j = -1;
     while (true) {
       ++j;
       strings[count++] = decodeString(25, toScrambleChars(s.substring(j, j + v)));
       j += v;
       if (j >= size)
         break;
       v = s.charAt(j);
     }
     return strings;
   }

   private static String[] labels;

   static {
	 labels = decodeStrings();
   }
}
