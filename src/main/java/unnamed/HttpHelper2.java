package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class HttpHelper2 {
   private static final AtomicInteger threadCounter;
   private static final Logger logger;
   private static final String defaultValue;
   private static final String[] stringTable;

   // decodes the string table in two passes
   static {
      String[] table = new String[12];
      int count = 0;
      String encoded = "";
      int length = encoded.length();
      char chunkLength = '!';
      int pos = -1;
      outer:
      while(true) {
         int key = 3;
         pos++;
         String chunk = encoded.substring(pos, pos + chunkLength);
         int stage = -1;
         while(true) {
            String decoded = decodeString(key, toCharsForDecode(chunk));
            switch(stage) {
            case 0:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  break;
               }
               stringTable = table;
               defaultValue = stringTable[11];
               threadCounter = new AtomicInteger(0);
               logger = LogManager.getLogger();
               break outer;
            default:
               table[count++] = decoded;
               if((pos += chunkLength) < length) {
                  chunkLength = encoded.charAt(pos);
                  continue outer;
               }
               encoded = "";
               length = encoded.length();
               chunkLength = '\u000e';
               pos = -1;
               break;
            }
            key = 120;
            pos++;
            chunk = encoded.substring(pos, pos + chunkLength);
            stage = 0;
         }
      }
   }

   public static String buildQueryString(Map map) {
      String[] arr = MathHelper.getControlFlags();
      StringBuilder stringbuilder = new StringBuilder();
      Iterator iterator = map.entrySet().iterator();
      // with control flags set, the first entry is read before hasNext is checked
      boolean checkNext = arr == null;

      while(true) {
         if(checkNext && !iterator.hasNext()) {
            break;
         }
         checkNext = true;

         Map.Entry entry = (Map.Entry)iterator.next();
         if(stringbuilder.length() > 0) {
            stringbuilder.append('&');
         }

         try {
            stringbuilder.append(URLEncoder.encode((String)entry.getKey(), stringTable[6]));
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         if(entry.getValue() != null) {
            stringbuilder.append('=');

            try {
               stringbuilder.append(URLEncoder.encode(entry.getValue().toString(), stringTable[4]));
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         }
      }

      return stringbuilder.toString();
   }

   public static String postForm(URL url, Map params, boolean silent) {
      return postRequest(url, buildQueryString(params), silent);
   }

   private static String postRequest(URL url, String body, boolean silent) {
      try {
         Proxy proxy = Minecraft.getInstance() == null?null:Minecraft.getInstance().getProxy();
         if(proxy == null) {
            proxy = Proxy.NO_PROXY;
         }

         HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection(proxy);
         httpurlconnection.setRequestMethod(stringTable[9]);
         httpurlconnection.setRequestProperty(stringTable[3], stringTable[0]);
         httpurlconnection.setRequestProperty(stringTable[10], "" + body.getBytes().length);
         httpurlconnection.setRequestProperty(stringTable[8], stringTable[1]);
         httpurlconnection.setUseCaches(false);
         httpurlconnection.setDoInput(true);
         httpurlconnection.setDoOutput(true);
         DataOutputStream dataoutputstream = new DataOutputStream(httpurlconnection.getOutputStream());
         dataoutputstream.writeBytes(body);
         dataoutputstream.flush();
         dataoutputstream.close();
         BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
         StringBuffer stringbuffer = new StringBuffer();

         String s1;
         while((s1 = bufferedreader.readLine()) != null) {
            stringbuffer.append(s1);
            stringbuffer.append('\r');
         }

         bufferedreader.close();
         return stringbuffer.toString();
      } catch (Exception e) {
         if(!silent) {
            logger.error(stringTable[7] + url, e);
         }

         return "";
      }
   }

   public static void downloadAsync(File file, String url, FileProcessor cache, Map params, int maxSize, LogSink listener, Proxy proxy) {
      Thread thread = new Thread(new FileDownloader(listener, url, proxy, params, file, cache, maxSize), stringTable[2] + threadCounter.incrementAndGet());
      thread.setDaemon(true);
      thread.start();
   }

   public static int findFreePort() throws IOException {
      ServerSocket serversocket = null;

      int i;
      try {
         serversocket = new ServerSocket(0);
         i = serversocket.getLocalPort();
         return i;
      } finally {
         try {
            if(serversocket != null) {
               serversocket.close();
            }
         } catch (IOException ignored) {
            ;
         }
      }

   }

   public static String getText(URL url) throws IOException {
      HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
      httpurlconnection.setRequestMethod(stringTable[5]);
      BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpurlconnection.getInputStream()));
      StringBuilder stringbuilder = new StringBuilder();

      String s1;
      while((s1 = bufferedreader.readLine()) != null) {
         stringbuilder.append(s1);
         stringbuilder.append('\r');
      }

      bufferedreader.close();
      return stringbuilder.toString();
   }

   static Logger getLogger() {
      return logger;
   }

   private static char[] toCharsForDecode(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 76);
      }

      return chars;
   }

   private static String decodeString(int key, char[] chars) {
      int length = chars.length;
      char[] chrs = chars;
      int i = 0;

      while(length > i) {
         char c = chrs[i];
         byte mask = 76;
         switch(i % 7) {
         case 0:
            mask = 42;
            break;
         case 1:
            mask = 44;
            break;
         case 2:
            mask = 54;
            break;
         case 3:
            mask = 108;
            break;
         case 4:
            mask = 25;
            break;
         case 5:
            mask = 15;
            break;
         case 6:
            mask = 76;
         }

         chrs[i] = (char)(c ^ key ^ mask);
         ++i;
      }

      return (new String(chrs)).intern();
   }
}
