/*
 * Writes JSON values as indented text to a Writer. write sends maps to writeMap and lists to
 * writeList, which call write again for each nested value; other values go through JsonEncoder.
 * All nesting depth lives in the shared indentLevel field: writeMap and writeList each raise it by
 * indentStep on entry and lower it again before their closing brace or bracket, and writeIndent
 * writes that many spaces. Because the level is instance state, one writer should not emit two
 * documents at once.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Set;

public class JsonWriter {
   public Writer out;
   public int indentStep;
   public int indentLevel;
   /**
    * Written between each key and its value in writeMap.
    */
   private static final String separator = decodeString(51, decodeChars(""));

   /**
    * Indentation defaults to two spaces per level, starting at level zero.
    */
   public JsonWriter(Writer out) {
      this.out = null;
      this.indentStep = 2;
      this.indentLevel = 0;
      this.out = out;
   }

   /**
    * Only the step changes; nesting still starts at level zero.
    */
   public JsonWriter(Writer out, int indentStep) {
      this.out = null;
      this.indentStep = 2;
      this.indentLevel = 0;
      this.out = out;
      this.indentStep = indentStep;
   }

   /**
    * A starting level lets the output nest inside text already indented by that many spaces.
    */
   public JsonWriter(Writer out, int indentStep, int indentLevel) {
      this.out = null;
      this.indentStep = 2;
      this.indentLevel = 0;
      this.out = out;
      this.indentStep = indentStep;
      this.indentLevel = indentLevel;
   }

   public void write(Object value) throws IOException {
      String prefix = CodedException.getPrefix();
      if (value instanceof JsonObject2) {
         JsonObject2 map = (JsonObject2)value;
         this.writeMap(map);
         if (prefix != null) {
            return;
         }
      }

      if (value instanceof JsonArrayList) {
         JsonArrayList list = (JsonArrayList)value;
         this.writeList(list);
         if (prefix != null) {
            return;
         }
      }

      this.out.write(JsonEncoder.toJsonString(value));
   }

   public void writeList(JsonArrayList list) throws IOException {
      this.writeLine("");
      this.indent();
      String prefix = CodedException.getPrefix();
      // The size is read once for the loop bound, but the comma check below reads list.size()
      // again.
      int size = list.size();
      int index = 0;
      // without a prefix the first element is written before the bounds check
      boolean checkFirst = prefix != null;

      while(true) {
         if (checkFirst && index >= size) {
            this.unindent();
            this.writeIndent();
            this.out.write("]");
            return;
         }

         Object element = list.get(index);
         this.writeIndent();
         this.write(element);
         // A comma follows every element but the last, so a 3-element list gets commas after
         // indices 0 and 1.
         if (index < list.size() - 1) {
            this.writeRaw(",");
         }

         this.writeLine("");
         ++index;
         checkFirst = true;
      }
   }

   public void writeMap(JsonObject2 map) throws IOException {
      this.writeLine("");
      // Every nested line is indented one step deeper until unindent runs before the closing
      // brace.
      this.indent();
      Set keys = map.keySet();
      String prefix = CodedException.getPrefix();
      int size = keys.size();
      int count = 0;
      Iterator iterator = keys.iterator();
      // without a prefix the first entry is written before the iterator is checked
      boolean checkFirst = prefix != null;

      while(true) {
         if (checkFirst && !iterator.hasNext()) {
            this.unindent();
            this.writeIndent();
            this.out.write("}");
            return;
         }

         String key = (String)iterator.next();
         // Values are looked up by key, so their order follows the key set's iteration order.
         Object value = map.get(key);
         this.writeIndent();
         // Keys go through the same encoder as scalar values, so quoting and escaping match.
         this.out.write(JsonEncoder.toJsonString((Object)key));
         this.out.write(separator);
         this.write(value);
         checkFirst = true;
         // The running count, not the iterator, decides whether a comma is written: with 3 keys,
         // commas follow only the first two.
         if (++count < size) {
            this.writeLine(",");
            if (prefix != null) {
               continue;
            }
         }

         this.writeLine("");
      }
   }

   public void writeLine(String text) throws IOException {
      this.out.write(text);
      this.out.write("\n");
   }

   public void writeRaw(String text) throws IOException {
      this.out.write(text);
   }

   public void writeIndent() throws IOException {
      String prefix = CodedException.getPrefix();
      int count = 0;
      // without a prefix one space is written before the level is checked
      boolean checkFirst = prefix != null;

      while(true) {
         if (checkFirst && count >= this.indentLevel) {
            return;
         }

         // 32 is the space character written as an int.
         this.out.write(32);
         ++count;
         checkFirst = true;
      }
   }

   public void indent() {
      // indent and unindent must be paired; a surplus unindent drives the level below zero, after
      // which writeIndent writes no spaces when a prefix is present.
      this.indentLevel += this.indentStep;
   }

   public void unindent() {
      this.indentLevel -= this.indentStep;
   }

   private static char[] decodeChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 94);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      int index = 0;

      while(length > index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 52;
            break;
         case 1:
            mask = 55;
            break;
         case 2:
            mask = 108;
            break;
         case 3:
            mask = 45;
            break;
         case 4:
            mask = 15;
            break;
         case 5:
            mask = 54;
            break;
         case 6:
         default:
            mask = 94;
         }

         // Each char is XORed with key XOR a mask chosen by index mod 7, and the result is
         // interned.
         chars[index] = (char)(chars[index] ^ (key ^ mask));
         ++index;
      }

      return (new String(chars)).intern();
   }
}
