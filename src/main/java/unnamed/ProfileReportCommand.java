package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileReportCommand extends CommandHelper {
   private static final Logger LOGGER;
   private long startTime;
   private int startTicks;
   private static final String commandName;
   private static final String[] messages3;

   @Override
   public String getName() {
      return messages3[21];
   }

   @Override
   public int getRequiredPermissionLevel() {
      return 3;
   }

   @Override
   public String getUsage(Plugin source) {
      return messages3[50];
   }

   @Override
   public void execute(Plugin source, String[] input) {
      label65: {
         try {
            if (input.length == 1) {
               if (input[0].equals(messages3[29])) {
                  CommandHelper.broadcastCommandMessage(source, this, messages3[5], new Object[0]);
                  GameServer.getInstance().requestSave();
                  this.startTime = GameServer.getCurrentTimeMillis();
                  this.startTicks = GameServer.getInstance().getTickCount();
                  break label65;
               }

               if (input[0].equals(messages3[42])) {
                  if (!GameServer.getInstance().profiler.profilingEnabled) {
                     throw new BaseException(messages3[12], new Object[0]);
                  }

                  long i = GameServer.getCurrentTimeMillis();
                  int j = GameServer.getInstance().getTickCount();
                  long k = i - this.startTime;
                  int l = j - this.startTicks;
                  this.writeReport(k, l);
                  GameServer.getInstance().profiler.profilingEnabled = false;
                  CommandHelper.broadcastCommandMessage(source, this, messages3[27], new Object[0]);
                  break label65;
               }
            }
         } catch (Throwable e) {
            throw rethrowUnchecked(e);
         }

         try {
            throw new MessageException(messages3[14], new Object[0]);
         } catch (Throwable e) {
            throw rethrowUnchecked(e);
         }
      }
   }

   private void writeReport(long timeSpan, int tickSpan) {
      GameServer minecraftserver = GameServer.getInstance();
      File file = new File(minecraftserver.getWorldFile(messages3[48]), messages3[6] + (new SimpleDateFormat(messages3[37])).format(new Date()) + messages3[38]);
      file.getParentFile().mkdirs();

      try {
         FileWriter filewriter = new FileWriter(file);
         filewriter.write(this.buildReport(timeSpan, tickSpan));
         filewriter.close();
      } catch (Throwable e) {
         LOGGER.error(messages3[39] + file, e);
      }

   }

   private String buildReport(long timeSpan, int tickSpan) {
      StringBuilder stringbuilder = new StringBuilder();
      stringbuilder.append(messages3[19]);
      stringbuilder.append(messages3[25]);
      stringbuilder.append(pickRandomMessage());
      stringbuilder.append(messages3[4]);
      stringbuilder.append(messages3[34]).append(timeSpan).append(messages3[13]);
      stringbuilder.append(messages3[10]).append(tickSpan).append(messages3[8]);
      stringbuilder.append(messages3[1]).append(String.format(messages3[30], (float)tickSpan / ((float)timeSpan / 1000.0F))).append(messages3[11]).append(20).append(messages3[7]);
      stringbuilder.append(messages3[15]);
      this.appendProfileTree(0, messages3[32], stringbuilder);
      stringbuilder.append(messages3[40]);
      return stringbuilder.toString();
   }

   private void appendProfileTree(int indentation, String name, StringBuilder builder) {
      try {
         List<LabeledPoint> list = GameServer.getInstance().profiler.getProfilingData(name);
         int flag = CommandHelper.getFlagValue();

         try {
            if (list == null || list.size() < 3) {
               return;
            }
         } catch (Exception e) {
            throw unwrapException(e);
         }

         for (int i = 1; i < list.size(); ++i) {
            LabeledPoint profileresult = list.get(i);
            builder.append(String.format(messages3[26], indentation));
            int j = 0;
            // a zero flag always writes the first indent space
            if (flag == 0) {
               builder.append(" ");
               ++j;
            }

            for (; j < indentation; ++j) {
               builder.append(" ");
            }

            builder.append(profileresult.label).append(messages3[24]).append(String.format(messages3[18], profileresult.score)).append(messages3[9]).append(String.format(messages3[18], profileresult.weight)).append(messages3[3]);
            if (!profileresult.label.equals(messages3[16])) {
               try {
                  this.appendProfileTree(indentation + 1, name + "" + profileresult.label, builder);
               } catch (Exception e) {
                  builder.append(messages3[43] + e + messages3[47]);
               }
            }
         }
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   private static String pickRandomMessage() {
      String[] astring = new String[]{messages3[20], messages3[22], messages3[0], messages3[17], messages3[2], messages3[51], messages3[52], messages3[45], messages3[35], messages3[23], messages3[49], messages3[33], messages3[36], messages3[31]};

      try {
         return astring[(int)(System.nanoTime() % (long)astring.length)];
      } catch (Throwable e) {
         return messages3[28];
      }
   }

   @Override
   public List tabComplete(Plugin sender, String[] args) {
      try {
         try {
            return args.length == 1 ? getMatchingOptions(args, new String[]{}) : null;
         } catch (BaseException e) {
            throw unwrapException(e);
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }
   }

   private static Exception unwrapException(Exception exception) {
      return exception;
   }

   private static char[] toXorChars(String value) {
      char[] chars = value.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 4;
      }
      return chars;
   }

   private static String decryptString(int key, char[] chars) {
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 123;
               break;
            case 1:
               mask = 91;
               break;
            case 2:
               mask = 4;
               break;
            case 3:
               mask = 3;
               break;
            case 4:
               mask = 13;
               break;
            case 5:
               mask = 67;
               break;
            default:
               mask = 4;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   // decodes the message table from length-prefixed chunks
   static {
      String[] strings = new String[53];
      int index = 0;
      String encoded = "";
      int length = "".length();
      char chunkLength = '\u001d';
      int position = -1;
      outer: while (true) {
         int key = 11;
         position++;
         String chunk = encoded.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            String decoded = decryptString(key, toXorChars(chunk));
            switch (stage) {
               case 0:
                  strings[index++] = decoded;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     break;
                  }
                  messages3 = strings;
                  commandName = messages3[46];
                  LOGGER = LogManager.getLogger();
                  break outer;
               default:
                  strings[index++] = decoded;
                  if ((position += chunkLength) < length) {
                     chunkLength = encoded.charAt(position);
                     continue outer;
                  }
                  encoded = "";
                  length = "".length();
                  chunkLength = '\u000b';
                  position = -1;
                  break;
            }
            key = 90;
            position++;
            chunk = encoded.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }
}
