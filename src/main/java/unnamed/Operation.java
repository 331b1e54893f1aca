/*
 * Describes a kind of event message as a key plus presentation flags, and emit renders it into a
 * localized TextComponent. Shared instances with fixed flag sets are created in the static
 * initializer once the string table is decoded. The static from* factories build SimpleOperation
 * or ComposedOperation instances tied to specific entities. Each flag setter returns this so that
 * construction reads as a chain. Subclasses override getOperand, emit and isWrapped. The shared
 * instances are mutable, so a public setter such as show or negate called on one changes it for
 * every holder of that reference.
 */
package unnamed;

public class Operation {
   public static Operation ROOT;
   public static Operation BOUNDED;
   public static Operation WEAK;
   public static Operation OPTIONAL;
   public static Operation VARIADIC;
   public static Operation QUOTED;
   public static Operation ANY;
   public static Operation GROUP;
   public static Operation LAZY;
   public static Operation INDEXED;
   public static Operation MANDATORY;
   public static Operation SIMPLE;
   public static Operation CONSTANT;
   public static Operation PLACEHOLDER;
   private boolean compact;
   private boolean hidden;
   private boolean fixedWidth;
   /**
    * Starts at 0.3. makeCompact and fixWidth both set it to 0, and nothing in this class raises it
    * again.
    */
   private float scale = 0.3F;
   private boolean inline;
   private boolean visible;
   private boolean wrapped;
   private boolean negated;
   private boolean boxed;
   public String key;
   private static final String tag;

   public static Operation fromAtom(CreatureEntity entity) {
      return new SimpleOperation(strings[22], entity);
   }

   public static Operation fromVariable(AbstractPlayer player) {
      return new SimpleOperation(strings[2], player);
   }

   /**
    * The invocation becomes the composed operation's source and the second entity its operand, and
    * the result is marked visible.
    */
   public static Operation fromCall(EntityArrow2 invocation, Entity source) {
      return (new ComposedOperation(strings[16], invocation, source)).show();
   }

   /**
    * With no shooter, the arrow is passed as both entities under a different key. Both branches
    * are marked inline and visible.
    */
   public static Operation fromAccess(AbstractArrow arrow, Entity shooter) {
      return shooter == null?(new ComposedOperation(strings[24], arrow, arrow)).markInline().show():(new ComposedOperation(strings[3], arrow, shooter)).markInline().show();
   }

   public static Operation fromPair(Entity first, Entity second) {
      return (new ComposedOperation(strings[18], first, second)).show();
   }

   public static Operation fromBinary(Entity first, Entity second) {
      // makeCompact also sets scale to 0, and negate is applied on top of that.
      return (new ComposedOperation(strings[9], first, second)).makeCompact().negate();
   }

   public static Operation fromUnary(Entity entity) {
      return (new SimpleOperation(strings[21], entity)).negate();
   }

   /**
    * Uses the explosion's creature source when there is one. A null explosion or one without a
    * source falls back to a plain Operation with no entity. Both results are wrapped and boxed.
    * For the SimpleOperation result, the overridden isWrapped ignores the flag set here.
    */
   public static Operation fromOptional(Explosion explosion) {
      return explosion != null && explosion.getCreatureSource() != null?(new SimpleOperation(strings[0], explosion.getCreatureSource())).wrap().box():(new Operation(strings[1])).wrap().box();
   }

   public boolean isVisible() {
      return this.visible;
   }

   public Operation show() {
      this.visible = true;
      return this;
   }

   public boolean isBoxed() {
      return this.boxed;
   }

   public Operation box() {
      this.boxed = true;
      return this;
   }

   public boolean isCompact() {
      return this.compact;
   }

   public float getScale() {
      return this.scale;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   public boolean isFixedWidth() {
      return this.fixedWidth;
   }

   protected Operation(String key) {
      this.key = key;
   }

   /**
    * Defaults to the operand, so a subclass that overrides only getOperand gets a matching source.
    * ComposedOperation overrides both methods.
    */
   public Entity getSource() {
      return this.getOperand();
   }

   /**
    * The base operation carries no entity, so its source is null as well.
    */
   public Entity getOperand() {
      return null;
   }

   /**
    * Setting scale to 0 here means any compact operation reports zero scale, whatever its earlier
    * value.
    */
   protected Operation makeCompact() {
      this.compact = true;
      this.scale = 0.0F;
      return this;
   }

   protected Operation hide() {
      this.hidden = true;
      return this;
   }

   protected Operation fixWidth() {
      this.fixedWidth = true;
      this.scale = 0.0F;
      return this;
   }

   protected Operation markInline() {
      this.inline = true;
      return this;
   }

   /**
    * The target's last attacker is added as a second argument when there is one and the
    * attacker-specific key is localized. Otherwise only the target is named.
    */
   public TextComponent emit(CreatureEntity target) {
      CreatureEntity attacker = target.getLastAttacker();
      String baseKey = strings[15] + this.key;
      String attackerKey = baseKey + strings[4];
      return attacker != null && Localizer.isKnown(attackerKey)?new BootstrapCall(attackerKey, new Object[]{target.getController(), attacker.getController()}):new BootstrapCall(baseKey, new Object[]{target.getController()});
   }

   public boolean isInline() {
      return this.inline;
   }

   public String getKey() {
      return this.key;
   }

   public Operation wrap() {
      this.wrapped = true;
      return this;
   }

   public boolean isWrapped() {
      return this.wrapped;
   }

   public boolean isNegated() {
      return this.negated;
   }

   public Operation negate() {
      this.negated = true;
      return this;
   }

   private static final String[] strings;

   // Decodes the string table in two passes, then builds the shared instances
   static {
      String[] decoded = new String[27];
      int count = 0;

      String encoded = "";
      int length = "".length();
      char chunkLength = 16;
      int position = -1;
      outer: while (true) {
         int key = 34;
         ++position;
         String chunk = encoded.substring(position, position + chunkLength);
         int phase = -1;
         while (true) {
            String value = xorDecode(key, toXorChars(chunk));
            switch (phase) {
            case 0:
               decoded[count++] = value;
               if ((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  break;
               }
               // The table is published before any shared instance is built, because every
               // constructor call below reads strings.
               strings = decoded;
               tag = strings[23];
               ROOT = (new Operation(strings[20])).markInline();
               BOUNDED = (new Operation(strings[5])).makeCompact().markInline();
               WEAK = (new Operation(strings[8])).markInline();
               OPTIONAL = (new Operation(strings[19])).makeCompact();
               VARIADIC = (new Operation(strings[12])).makeCompact();
               QUOTED = (new Operation(strings[26])).makeCompact().fixWidth();
               ANY = new Operation(strings[11]);
               GROUP = (new Operation(strings[25])).makeCompact();
               LAZY = (new Operation(strings[6])).makeCompact().hide();
               INDEXED = (new Operation(strings[13])).makeCompact();
               // MANDATORY is the only shared instance built negated. LAZY is the only hidden one,
               // and QUOTED the only fixed-width one.
               MANDATORY = (new Operation(strings[17])).makeCompact().negate();
               SIMPLE = (new Operation(strings[10])).makeCompact();
               CONSTANT = new Operation(strings[7]);
               PLACEHOLDER = new Operation(strings[14]);
               break outer;
            default:
               decoded[count++] = value;
               if ((position += chunkLength) < length) {
                  chunkLength = encoded.charAt(position);
                  continue outer;
               }
               encoded = "";
               length = "".length();
               chunkLength = 4;
               position = -1;
               break;
            }

            key = 47;
            ++position;
            chunk = encoded.substring(position, position + chunkLength);
            phase = 0;
         }
      }
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 121;
      }
      return chars;
   }

   /**
    * XORs each character with the key and then with one of seven constants chosen by index modulo
    * 7, and interns the result.
    */
   private static String xorDecode(int key, char[] chars) {
      int length = chars.length;
      int seed = key;

      for (int index = 0; length > index; ++index) {
         chars[index] ^= seed;
         switch (index % 7) {
         case 0:
            chars[index] ^= 85;
            break;
         case 1:
            chars[index] ^= 39;
            break;
         case 2:
            chars[index] ^= 25;
            break;
         case 3:
            chars[index] ^= 110;
            break;
         case 4:
            chars[index] ^= 65;
            break;
         case 5:
            chars[index] ^= 68;
            break;
         default:
            chars[index] ^= 121;
         }

      }

      return new String(chars).intern();
   }
}
