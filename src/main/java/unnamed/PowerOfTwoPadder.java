package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/** Pads a downloaded skin image with transparent pixels up to the next power-of-two size. */
public class PowerOfTwoPadder implements ImageFilter {
   @Override
   public BufferedImage apply(BufferedImage image) {
      if (image == null) {
         return null;
      }
      int width = Integer.highestOneBit(image.getWidth() - 1) << 1;
      int height = Integer.highestOneBit(image.getHeight() - 1) << 1;
      width = Math.max(width, 1);
      height = Math.max(height, 1);
      if (width == image.getWidth() && height == image.getHeight()) {
         return image;
      }
      BufferedImage padded = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
      Graphics graphics = padded.getGraphics();
      graphics.drawImage(image, 0, 0, null);
      graphics.dispose();
      return padded;
   }

   @Override
   public void reset() {
   }
}
