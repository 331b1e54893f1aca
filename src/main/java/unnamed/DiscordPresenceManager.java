package unnamed;

import club.minnced.discord.rpc.DiscordEventHandlers;
import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiscordPresenceManager {
   final DiscordRPC rpc;
   private DiscordRichPresence presence;
   private String clientId;
   private static DiscordPresenceManager instance;
   private ExecutorService executor;
   private static String state;
   private static final String[] STRINGS;

   // Decodes the obfuscated string table.
   static {
      String[] decoded = new String[3];
      int count = 0;
      String data = "";
      int length = "".length();
      char chunkLength = '\u000b';
      setState("");
      int offset = -1;

      while(true) {
         offset++;
         String value = decryptString(36, toXorChars(data.substring(offset, offset + chunkLength)));
         decoded[count++] = value;
         if((offset += chunkLength) >= length) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      STRINGS = decoded;
   }

   public DiscordPresenceManager(String clientId) {
      super();
      this.rpc = DiscordRPC.INSTANCE;
      this.clientId = clientId;
      this.executor = Executors.newSingleThreadExecutor((new ThreadFactoryBuilder()).setNameFormat(STRINGS[0]).setDaemon(true).setPriority(1).build());
      instance = this;
      if(Entity.getLaunchCount() == 0) {
         setState("");
      }

   }

   public void start() {
      DiscordEventHandlers handlers = new DiscordEventHandlers();
      this.rpc.Discord_Initialize(this.clientId, handlers, true, "");
      this.presence = new DiscordRichPresence();
      this.presence.startTimestamp = System.currentTimeMillis() / 1000L;
      this.presence.details = STRINGS[1];
      String currentState = getState();
      this.rpc.Discord_UpdatePresence(this.presence);
      (new Thread(new DiscordCallbackThread(this), STRINGS[2])).start();
      if(currentState == null) {
         int runCount = Entity.getRunCount();
         runCount++;
         Entity.setRunCount(runCount);
      }

   }

   public void scheduleUpdate() {
      this.executor.submit(new PresenceUpdater(this));
   }

   public static DiscordPresenceManager getInstance() {
      return instance;
   }

   public static void setState(String value) {
      state = value;
   }

   public static String getState() {
      return state;
   }

   private static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 123);
      }

      return chars;
   }

   private static String decryptString(int seed, char[] chars) {
      int length = chars.length;
      for(int index = 0; index < length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 72;
            break;
         case 1:
            key = 60;
            break;
         case 2:
            key = 65;
            break;
         case 3:
            key = 20;
            break;
         case 4:
            key = 81;
            break;
         case 5:
            key = 105;
            break;
         default:
            key = 123;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return new String(chars).intern();
   }
}
