package unnamed;

/** Text that is not a valid tag. */
public class NbtParseException extends Exception {
   public NbtParseException(String message) {
      super(message);
   }
}
