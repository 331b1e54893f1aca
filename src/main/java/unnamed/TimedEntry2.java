/*
 * A mutable record of a text and four ints, stamped with the time of its creation or last update
 * and carrying a valid flag. isRecent treats an entry as live for eight seconds after that stamp
 * while it is valid and its text is non-null. update refreshes all fields and the stamp together.
 * equals and hashCode cover every field, timestamp included, and toString interleaves the values
 * with labels decoded in the static block.
 */
package unnamed;

public class TimedEntry2 {
   private String text;
   private int first;
   private int second;
   private int third;
   private int fourth;
   private long timestamp;
   private boolean valid;
   private static final String[] LABELS;

   /**
    * Stamps the entry with the current wall-clock time and marks it valid, so a new entry with
    * non-null text counts as recent at once.
    */
   public TimedEntry2(String text, int first, int second, int third, int fourth) {
      this.text = text;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.timestamp = System.currentTimeMillis();
      this.valid = true;
   }

   /**
    * Unlike the single setters, update also resets valid and the timestamp, which restarts the
    * eight-second window.
    */
   public void update(String text, int first, int second, int third, int fourth) {
      this.text = text;
      this.valid = true;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.timestamp = System.currentTimeMillis();
   }

   public boolean isRecent() {
      // The bound is inclusive: an entry stamped at 1000 ms is still recent at 9000 ms but not at
      // 9001 ms.
      return System.currentTimeMillis() - this.timestamp <= 8000L && this.valid && this.text != null;
   }

   public String getText() {
      return this.text;
   }

   public int getFirst() {
      return this.first;
   }

   public int getSecond() {
      return this.second;
   }

   public int getThird() {
      return this.third;
   }

   public int getFourth() {
      return this.fourth;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public boolean isValid() {
      return this.valid;
   }

   public void setText(String text) {
      this.text = text;
   }

   public void setFirst(int first) {
      this.first = first;
   }

   public void setSecond(int second) {
      this.second = second;
   }

   public void setThird(int third) {
      this.third = third;
   }

   public void setFourth(int fourth) {
      this.fourth = fourth;
   }

   /**
    * A new timestamp shifts the isRecent window and also changes what equals and hashCode produce.
    */
   public void setTimestamp(long timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * Setting false makes isRecent false whatever the entry's age.
    */
   public void setValid(boolean valid) {
      this.valid = valid;
   }

   @Override
   public boolean equals(Object o) {
      if(o == this) {
         return true;
      } else if(!(o instanceof TimedEntry2)) {
         return false;
      } else {
         TimedEntry2 other = (TimedEntry2)o;
         // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
         // canEqual.
         if(!other.canEqual(this)) {
            return false;
         } else if(this.getFirst() != other.getFirst()) {
            return false;
         } else if(this.getSecond() != other.getSecond()) {
            return false;
         } else if(this.getThird() != other.getThird()) {
            return false;
         } else if(this.getFourth() != other.getFourth()) {
            return false;
         } else if(this.getTimestamp() != other.getTimestamp()) {
            return false;
         } else if(this.isValid() != other.isValid()) {
            return false;
         } else {
            // Text is compared last, and two null texts count as equal.
            String this$text = this.getText();
            String other$text = other.getText();
            if(this$text == null) {
               if(other$text != null) {
                  return false;
               }
            } else if(!this$text.equals(other$text)) {
               return false;
            }

            return true;
         }
      }
   }

   protected boolean canEqual(Object other) {
      return other instanceof TimedEntry2;
   }

   @Override
   public int hashCode() {
      int PRIME = 59;
      int check = ConnectionManager.getCheckValue();
      int result = 1;
      // Fields are mixed in the order equals checks them, multiplying by 59 at each step. The
      // timestamp is folded by XORing its high and low 32 bits, valid adds 79 or 97, and a null
      // text adds 43.
      result = result * 59 + this.getFirst();
      result = result * 59 + this.getSecond();
      result = result * 59 + this.getThird();
      result = result * 59 + this.getFourth();
      long $timestamp = this.getTimestamp();
      result = result * 59 + (int)($timestamp ^ $timestamp >>> 32);
      result = result * 59 + (this.isValid()?79:97);
      String $text = this.getText();
      result = result * 59 + ($text == null?43:$text.hashCode());
      // When getCheckValue() returns 0, every hashCode call also raises Entity's counter by one.
      // The returned hash is the same either way.
      if(check == 0) {
         Entity.setCounter(Entity.getCounter() + 1);
      }

      return result;
   }

   @Override
   public String toString() {
      // LABELS are used in index order 5, 0, 2, 6, 1, 3, 4, placed before text, first, second,
      // third, fourth, timestamp and valid respectively.
      return (new StringBuilder(LABELS[5])).append(this.getText()).append(LABELS[0]).append(this.getFirst()).append(LABELS[2]).append(this.getSecond()).append(LABELS[6]).append(this.getThird()).append(LABELS[1]).append(this.getFourth()).append(LABELS[3]).append(this.getTimestamp()).append(LABELS[4]).append(this.isValid()).append("").toString();
   }

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^='l';
      }

      return chars;
   }

   /**
    * Each char is XORed with key and an offset chosen by index mod 7; the array is changed in
    * place and the result interned.
    */
   private static String decodeString(int key, char[] chars) {
      int k = key;
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char c = chars[index];
         byte offset;
         switch(index % 7) {
         case 0:
            offset = 38;
            break;
         case 1:
            offset = 55;
            break;
         case 2:
            offset = 14;
            break;
         case 3:
            offset = 27;
            break;
         case 4:
            offset = 86;
            break;
         case 5:
            offset = 111;
            break;
         default:
            offset = 108;
         }

         chars[index] = (char)(c ^ k ^ offset);
      }

      return (new String(chars)).intern();
   }

   static {
      // Seven labels come from two blocks: the first uses key 91 with starting length 10, the
      // second key 104 with starting length 17.
      String[] strings = new String[7];
      int id = 0;
      int offset = -1;
      String encoded = "";
      int encodedLength = "".length();
      char keyLength = 10;

      // two encoded blocks, each a run of length-prefixed parts with its own key
      decoding:
      while(true) {
         int key = 91;
         ++offset;
         String part = encoded.substring(offset, offset + keyLength);
         int state = -1;

         while(true) {
            String decoded = decodeString(key, toChars(part));
            switch(state) {
            case 0:
               strings[id++] = decoded;
               if((offset += keyLength) < encodedLength) {
                  keyLength = encoded.charAt(offset);
                  break;
               }

               break decoding;
            default:
               strings[id++] = decoded;
               if((offset += keyLength) < encodedLength) {
                  keyLength = encoded.charAt(offset);
                  continue decoding;
               }

               encoded = "";
               encodedLength = "".length();
               keyLength = 17;
               offset = -1;
               break;
            }

            key = 104;
            ++offset;
            part = encoded.substring(offset, offset + keyLength);
            state = 0;
         }
      }

      LABELS = strings;
   }
}
