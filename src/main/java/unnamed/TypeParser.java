package unnamed;

/**
 * Reads a tag from the text form that commands take: {key:value,...} compounds, [value,...] lists,
 * quoted or bare strings, and numbers with an optional b, s, f or d suffix for the tag's type.
 */
public class TypeParser {
   private final String text;
   private int pos;

   private TypeParser(String text) {
      this.text = text;
   }

   public static Tag parse(String text) throws NbtParseException {
      TypeParser parser = new TypeParser(text.trim());
      Tag tag = parser.readValue();
      parser.skipSpace();
      if (parser.pos < parser.text.length()) {
         throw new NbtParseException("Unexpected text after the tag at " + parser.pos + ": " + text);
      }
      return tag;
   }

   private Tag readValue() throws NbtParseException {
      this.skipSpace();
      if (this.pos >= this.text.length()) {
         throw new NbtParseException("Missing value at " + this.pos + ": " + this.text);
      }
      char c = this.text.charAt(this.pos);
      if (c == '{') {
         return this.readCompound();
      }
      if (c == '[') {
         return this.readList();
      }
      if (c == '"') {
         return new StringTag(this.readQuoted());
      }
      return readPrimitive(this.readBare());
   }

   private NBTTagCompound readCompound() throws NbtParseException {
      NBTTagCompound compound = new NBTTagCompound();
      this.pos++;
      this.skipSpace();
      if (this.accept('}')) {
         return compound;
      }
      do {
         this.skipSpace();
         String key = this.pos < this.text.length() && this.text.charAt(this.pos) == '"' ? this.readQuoted() : this.readBare();
         this.skipSpace();
         if (key.isEmpty() || !this.accept(':')) {
            throw new NbtParseException("Expected key:value at " + this.pos + ": " + this.text);
         }
         compound.setTag(key, this.readValue());
         this.skipSpace();
      } while (this.accept(','));
      if (!this.accept('}')) {
         throw new NbtParseException("Unclosed compound at " + this.pos + ": " + this.text);
      }
      return compound;
   }

   private ListTag readList() throws NbtParseException {
      ListTag list = new ListTag();
      this.pos++;
      this.skipSpace();
      if (this.accept(']')) {
         return list;
      }
      do {
         this.skipSpace();
         int colon = this.text.indexOf(':', this.pos);
         if (colon > this.pos && this.text.substring(this.pos, colon).trim().matches("\\d+")) {
            this.pos = colon + 1;
         }
         list.add(this.readValue());
         this.skipSpace();
      } while (this.accept(','));
      if (!this.accept(']')) {
         throw new NbtParseException("Unclosed list at " + this.pos + ": " + this.text);
      }
      return list;
   }

   private String readQuoted() throws NbtParseException {
      StringBuilder out = new StringBuilder();
      this.pos++;
      while (this.pos < this.text.length()) {
         char c = this.text.charAt(this.pos++);
         if (c == '\\' && this.pos < this.text.length()) {
            out.append(this.text.charAt(this.pos++));
         } else if (c == '"') {
            return out.toString();
         } else {
            out.append(c);
         }
      }
      throw new NbtParseException("Unclosed quote: " + this.text);
   }

   private String readBare() {
      int start = this.pos;
      while (this.pos < this.text.length() && ",:]}".indexOf(this.text.charAt(this.pos)) < 0) {
         this.pos++;
      }
      return this.text.substring(start, this.pos).trim();
   }

   private static Tag readPrimitive(String value) {
      try {
         if (value.matches("[-+]?\\d+[bB]")) {
            return new ByteTag(Byte.parseByte(value.substring(0, value.length() - 1)));
         }
         if (value.matches("[-+]?\\d+[sS]")) {
            return new ShortTag(Short.parseShort(value.substring(0, value.length() - 1)));
         }
         if (value.matches("[-+]?\\d+")) {
            return new IntTag(Integer.parseInt(value));
         }
         if (value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[fF]")) {
            return new FloatTag(Float.parseFloat(value.substring(0, value.length() - 1)));
         }
         if (value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[dD]?")) {
            return new DoubleTag(Double.parseDouble(value));
         }
      } catch (NumberFormatException e) {
         // out of the type's range: kept as text
      }
      if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
         return new ByteTag((byte) (value.equalsIgnoreCase("true") ? 1 : 0));
      }
      return new StringTag(value);
   }

   private boolean accept(char c) {
      if (this.pos < this.text.length() && this.text.charAt(this.pos) == c) {
         this.pos++;
         return true;
      }
      return false;
   }

   private void skipSpace() {
      while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
         this.pos++;
      }
   }
}
