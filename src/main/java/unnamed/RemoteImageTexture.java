package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RemoteImageTexture extends TextureLoader {
   public static final Logger LOGGER2;
   public static final AtomicInteger INSTANCE_COUNTER;
   public final File file;
   public final String url;
   public final ImageFilter imageProcessor;
   public BufferedImage image;
   public Thread loaderThread;
   public boolean loaded;
   public Boolean loadResult = null;
   public boolean proxyAllowed = false;
   private static final String textureKey;
   private static final String[] stringTable2;

   static {
      String[] decoded = new String[7];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0007';
      int offset = -1;

      // first part of the string table
      while(true) {
         offset++;
         decoded[count++] = xorDecode(101, toXorChars(data.substring(offset, offset + chunkLength)));
         if((offset += chunkLength) >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      // second part of the string table, decoded with another seed
      data = "";
      dataLength = "".length();
      chunkLength = '\u0002';
      offset = -1;

      while(true) {
         offset++;
         decoded[count++] = xorDecode(39, toXorChars(data.substring(offset, offset + chunkLength)));
         if((offset += chunkLength) >= dataLength) {
            break;
         }

         chunkLength = data.charAt(offset);
      }

      stringTable2 = decoded;
      textureKey = stringTable2[2];
      LOGGER2 = LogManager.getLogger();
      INSTANCE_COUNTER = new AtomicInteger(0);
   }

   public RemoteImageTexture(File file, String url, ResourceLocation resourceLocation, ImageFilter filter) {
      super(resourceLocation);
      this.file = file;
      this.url = url;
      this.imageProcessor = filter;
   }

   public void uploadToGpu() {
      if(!this.loaded && this.image != null) {
         this.loaded = true;
         if(this.resourceLocation != null) {
            this.deleteTexture();
         }

         TextureUploader.uploadImage(super.getGlTextureId(), this.image);
      }

   }

   @Override
   public int getGlTextureId() {
      this.uploadToGpu();
      return super.getGlTextureId();
   }

   public void setImage(BufferedImage bi) {
      this.image = bi;
      if(this.imageProcessor != null) {
         this.imageProcessor.reset();
      }

      this.loadResult = this.image != null;
   }

   @Override
   public void write(ResourceSource source) throws IOException {
      String[] stringTable = VertexBatch.getStringTable();

      if(this.image == null && this.resourceLocation != null) {
         super.write(source);
      }

      if(this.loaderThread != null) {
         return;
      }

      if(this.file != null && this.file.isFile()) {
         LOGGER2.debug(stringTable2[4], new Object[]{this.file});

         try {
            this.image = ImageIO.read(this.file);
            if(this.imageProcessor != null) {
               this.setImage(this.imageProcessor.apply(this.image));
            }

            this.loadResult = this.image != null;
            return;
         } catch (IOException e) {
            LOGGER2.error(stringTable2[6] + this.file, e);
            this.startLoaderThread();
            if(stringTable != null) {
               return;
            }
         }
      }

      this.startLoaderThread();
   }

   public void startLoaderThread() {
      this.loaderThread = new ImageDownloader(this, stringTable2[3] + INSTANCE_COUNTER.incrementAndGet());
      this.loaderThread.setDaemon(true);
      this.loaderThread.start();
   }

   public boolean shouldUseProxy() {
      if(!this.proxyAllowed) {
         return false;
      } else {
         Proxy proxy = Minecraft.getInstance().getProxy();
         return proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS ? this.url.startsWith(stringTable2[0]) : false;
      }
   }

   public void downloadImage() {
      String[] stringTable = VertexBatch.getStringTable();

      try {
         NamedPayload response = UrlFetcher.send(UrlFetcher.openConnection(this.url, Minecraft.getInstance().getProxy()));
         if(response.getCode() / 100 != 2) {
            return;
         }

         byte[] body = response.getPayload();
         ByteArrayInputStream stream = new ByteArrayInputStream(body);
         BufferedImage downloaded;
         if(this.file != null) {
            FileUtils.copyInputStreamToFile(stream, this.file);
            downloaded = ImageIO.read(this.file);
            if(stringTable == null) {
               downloaded = Bootstrap2.readImage(stream);
            }
         } else {
            downloaded = Bootstrap2.readImage(stream);
         }

         if(this.imageProcessor != null) {
            downloaded = this.imageProcessor.apply(downloaded);
         }

         this.setImage(downloaded);
      } catch (Exception e) {
         LOGGER2.error(stringTable2[1] + e.getClass().getName() + stringTable2[5] + e.getMessage());
      } finally {
         this.loadResult = this.image != null;
      }
   }

   // Prepares a chunk of the encoded string table for decoding.
   private static char[] toXorChars(String string) {
      char[] result = string.toCharArray();
      if(result.length < 2) {
         result[0] ^= 0x10;
      }

      return result;
   }

   // Decodes a chunk of the encoded string table with a rotating key.
   private static String xorDecode(int seed, char[] chars) {
      for(int index = 0; index < chars.length; index++) {
         int key;
         switch(index % 7) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 71;
            break;
         case 2:
            key = 52;
            break;
         case 3:
            key = 85;
            break;
         case 4:
            key = 92;
            break;
         case 5:
            key = 99;
            break;
         default:
            key = 16;
         }

         chars[index] = (char)(chars[index] ^ (seed ^ key));
      }

      return (new String(chars)).intern();
   }
}
