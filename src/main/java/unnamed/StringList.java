/*
 * Holds an ordered list of trimmed strings plus a delimiter used when joining them back into one
 * string. Text comes in through splitInto, which cuts at each occurrence of a whole separator
 * string, or through tokenizeInto, which can use StringTokenizer instead; both append to whatever
 * list they are given. Several loops branch on whether CodedException.getPrefix() is non-null, so
 * results follow that global state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringList {
   public String delimiter;
   /**
    * This list is public and mutable, so outside code can add entries that were never trimmed.
    */
   public List items = new ArrayList();

   public StringList() {
      this.delimiter = ",";
   }

   public StringList(String text) {
      this.delimiter = ",";
      this.splitInto(text, this.delimiter, this.items);
   }

   public StringList(String delimiter, String text) {
      this.delimiter = ",";
      this.delimiter = delimiter;
      this.splitInto(delimiter, text, this.items);
   }

   /**
    * Splits on separator but leaves delimiter at ",", so toString still joins with a comma.
    */
   public StringList(String text, String separator, boolean tokenize) {
      this.delimiter = ",";
      this.tokenizeInto(text, separator, this.items, tokenize);
   }

   public List getItems() {
      return this.items;
   }

   public String[] toArray() {
      return (String[])this.items.toArray(new String[0]);
   }

   /**
    * A null text or separator adds nothing. With the prefix set and tokenize true, each character
    * of separator acts as a delimiter and empty tokens are skipped, so "a,,b" gives "a" and "b"
    * and the method returns. With tokenize false, the text goes to splitInto.
    */
   public void tokenizeInto(String text, String separator, List target, boolean tokenize) {
      boolean hasPrefix = CodedException.getPrefix() != null;
      if (text != null && separator != null) {
         if (tokenize) {
            StringTokenizer tokenizer = new StringTokenizer(text, separator);
            boolean checkNext = hasPrefix;

            while (true) {
               if (checkNext) {
                  if (!tokenizer.hasMoreTokens()) {
                     if (!hasPrefix) {
                        break;
                     }
                     return;
                  }

                  checkNext = false;
               } else {
                  target.add(tokenizer.nextToken().trim());
                  checkNext = true;
               }
            }
         }

         this.splitInto(text, separator, target);
      }
   }

   /**
    * With the prefix set, each separator match ends one trimmed piece, and whatever follows the
    * last match becomes the final piece. For example, "a, b,c" with "," gives "a", "b" and "c",
    * "a,,b" keeps an empty middle item, and "" adds one empty item.
    */
   public void splitInto(String text, String separator, List target) {
      boolean hasPrefix = CodedException.getPrefix() != null;
      if (text != null && separator != null) {
         int position = 0;
         int start;

         do {
            start = position;
            int found = text.indexOf(separator, position);
            if (found == -1 && hasPrefix) {
               break;
            }

            target.add(text.substring(start, found).trim());
            // position never becomes -1 after this, so the loop ends only through the break when
            // no further separator is found.
            position = found + separator.length();
         } while(position != -1);

         target.add(text.substring(start).trim());
      }
   }

   public void setDelimiter(String delimiter) {
      this.delimiter = delimiter;
   }

   /**
    * Null items are ignored. index follows List.add rules, so a value above size() throws
    * IndexOutOfBoundsException.
    */
   public void insert(int index, String item) {
      if (item != null) {
         this.items.add(index, item.trim());
      }

   }

   public void add(String item) {
      if (item != null) {
         this.items.add(item.trim());
      }

   }

   /**
    * Entries are copied as they are, without the trimming that add applies.
    */
   public void addAll(StringList other) {
      this.items.addAll(other.items);
   }

   public void splitWithDelimiter(String text) {
      this.splitInto(text, this.delimiter, this.items);
   }

   public void splitWith(String text, String separator) {
      this.splitInto(text, separator, this.items);
   }

   public void splitTokens(String text, String separator, boolean tokenize) {
      this.tokenizeInto(text, separator, this.items, tokenize);
   }

   public String get(int index) {
      return (String)this.items.get(index);
   }

   public int size() {
      return this.items.size();
   }

   @Override
   public String toString() {
      return this.join(this.delimiter);
   }

   /**
    * With the prefix set, items are joined with separator only between them, so [a, b, c] with ";"
    * gives "a;b;c" and an empty list gives "".
    */
   public String join(String separator) {
      StringBuffer buffer = new StringBuffer();
      boolean hasPrefix = CodedException.getPrefix() != null;
      int index = 0;
      boolean checkEnd = hasPrefix;

      while (true) {
         if (checkEnd) {
            if (index >= this.items.size()) {
               return buffer.toString();
            }
            checkEnd = false;
            continue;
         }

         if (index == 0) {
            buffer.append(this.items.get(index));
            if (!hasPrefix) {
               buffer.append(separator);
               buffer.append(this.items.get(index));
            }
         } else {
            buffer.append(separator);
            buffer.append(this.items.get(index));
         }

         index++;
         checkEnd = true;
      }
   }

   /**
    * Keeps the current delimiter, unlike reset, which also restores ",".
    */
   public void clear() {
      this.items.clear();
   }

   public void reset() {
      this.delimiter = ",";
      this.items.clear();
   }
}
