package unnamed;

/** Text that is not a valid tag. */
public class NbtParseException extends CommandSyntaxException {
   public NbtParseException(String message) {
      super(message);
   }
}
