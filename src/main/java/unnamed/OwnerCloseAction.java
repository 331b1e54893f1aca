/*
 * A listener that, when handled, sends a fixed chat message as the owner screen's player and then
 * closes the client through that screen's Minecraft accessor.
 */
package unnamed;

class OwnerCloseAction implements Listener {

   final ConfirmListScreen owner;
   
   private static String key = "";
   /**
    * Computed once at class load by passing key through the XOR routine below with seed 81.
    */
   private static final String message = decodeKey();

   private static String decodeKey(){
      return decodeString(81,toXorChars(key));
    }

   OwnerCloseAction(ConfirmListScreen serverOwner) {
      this.owner = serverOwner;
   }

   @Override
   public void handle(Stateful event) {
      // The message is sent before close() is called on the same client.
      ConfirmListScreen.getMinecraft(this.owner).player.sendChatMessage(message);
      ConfirmListScreen.getMinecraft(this.owner).close();
   }
   
   private static char[] toXorChars(String input){
      char[] chars = input.toCharArray();
      
      if(chars.length < 2){
         chars[0] ^= 0xb;
      }
      
      return chars;
    }
   
   private static String decodeString(final int rand, char[] chars){
      for(int i = 0, l = chars.length;i < l;i++){
         chars[i] ^= rand ^ ((i%7)==0?30:(i%7)==1?9:(i%7)==2?55:(i%7)==3?72:(i%7)==4?117:(i%7)==5?121:11);
      }
      return new String(chars).intern();
    }
}
