package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TextureStitcher {
	public final int spacing;

	public final Set sprites;
	public final List slots;
	public int width;
	public int height;
	public final int maxWidth;
	public final int maxHeight;
	public final boolean powerOfTwo;
	public final int margin;

	public TextureStitcher(final int maxWidth, final int maxHeight, final boolean powerOfTwo, final int margin, final int spacing) {
		this.sprites = new HashSet(256);
		this.slots = new ArrayList(256);
		this.spacing = spacing;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.powerOfTwo = powerOfTwo;
		this.margin = margin;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public void addSprite(final IdBlockState icon) {
		final ScaledTexture holder = new ScaledTexture(icon, this.spacing);
		try {
			if (this.margin > 0) {
				holder.scaleToFit(this.margin);
			}
		} catch (final WorldGenException e) {
			throw asRuntimeException(e);
		}

		this.sprites.add(holder);
	}

	public void stitch() {
		final ScaledTexture[] holders = (ScaledTexture[]) this.sprites.toArray(new ScaledTexture[this.sprites.size()]);
		Arrays.sort(holders);

		for (int count = holders.length, index = 0; index < count; ++index) {
			ScaledTexture holder = holders[index];

			if (!this.placeWithRotation(holder)) {
				throw new WorldGenException(holder, String.format(lookupStrings[1], holder.getImage().getLabel(),
						holder.getImage().getColumnCount(), holder.getImage().getRowCount(), this.width, this.height,
						this.maxWidth, this.maxHeight));
			}
		}

		try {
			if (this.powerOfTwo) {
				this.width = MathHelper.nextPowerOfTwo(this.width);
				this.height = MathHelper.nextPowerOfTwo(this.height);
			}
		} catch (final WorldGenException e) {
			throw asRuntimeException(e);
		}
	}

	public List buildSprites() {
		final ArrayList nodes = Lists.newArrayList();
		for (final Object slot : this.slots) {
			((PackingNode) slot).collectItems(nodes);
		}

		final ArrayList result = Lists.newArrayList();
		for (final Object entry : nodes) {
			final PackingNode node = (PackingNode) entry;
			final ScaledTexture holder = node.getItem();
			final IdBlockState sprite = holder.getImage();
			sprite.updateUVs(this.width, this.height, node.getX(), node.getY(), holder.isFlipped());
			result.add(sprite);
		}

		return result;
	}

	// Rounds value up to the next multiple of 2^shift.
	public static int alignUp(int value, final int shift) {
		return (value >> shift) + (((value & (1 << shift) - 1) == 0) ? 0 : 1) << shift;
	}

	public boolean placeWithRotation(final ScaledTexture holder) {
		int index = 0;
		while (true) {
			if (index >= this.slots.size()) {
				return this.placeSprite(holder);
			}

			final PackingNode slot = (PackingNode) this.slots.get(index);

			if (slot.insert(holder)) {
				return true;
			}

			holder.flip();

			if (slot.insert(holder)) {
				return true;
			}

			holder.flip();
			++index;
		}
	}

	public boolean placeSprite(final ScaledTexture holder) {
		final int minSide = Math.min(holder.getWidth(), holder.getHeight());
		final boolean empty = this.width == 0 && this.height == 0;
		// true: grow the atlas along its width, false: along its height
		boolean growWidth;
		if (this.powerOfTwo) {
			final int currentPotWidth = MathHelper.nextPowerOfTwo(this.width);
			final int currentPotHeight = MathHelper.nextPowerOfTwo(this.height);
			final int nextPotWidth = MathHelper.nextPowerOfTwo(this.width + minSide);
			final int nextPotHeight = MathHelper.nextPowerOfTwo(this.height + minSide);
			final boolean fitsWidth = nextPotWidth <= this.maxWidth;
			final boolean fitsHeight = nextPotHeight <= this.maxHeight;

			if (!fitsWidth && !fitsHeight) {
				return false;
			}

			final boolean widthChanges = currentPotWidth != nextPotWidth;
			final boolean heightChanges = currentPotHeight != nextPotHeight;

			if (widthChanges ^ heightChanges) {
				growWidth = !widthChanges;
			} else {
				growWidth = (fitsWidth && currentPotWidth <= currentPotHeight);
			}
		} else {
			final boolean fitsWidth = this.width + minSide <= this.maxWidth;
			final boolean fitsHeight = this.height + minSide <= this.maxHeight;

			if (!fitsWidth && !fitsHeight) {
				return false;
			}

			growWidth = (fitsWidth && (empty || this.width <= this.height));
		}

		final int maxSide = Math.max(holder.getWidth(), holder.getHeight());

		if (MathHelper.nextPowerOfTwo((growWidth ? this.width : this.height) + maxSide) > (growWidth ? this.maxWidth : this.maxHeight)) {
			return false;
		}

		PackingNode slot;

		if (growWidth) {
			if (holder.getWidth() > holder.getHeight()) {
				holder.flip();
			}

			if (this.height == 0) {
				this.height = holder.getHeight();
			}

			slot = new PackingNode(this.width, 0, holder.getWidth(), this.height);
			this.width += holder.getWidth();
		} else {
			slot = new PackingNode(0, this.height, this.width, holder.getHeight());
			this.height += holder.getHeight();
		}

		slot.insert(holder);
		this.slots.add(slot);
		return true;
	}

	 private static WorldGenException asRuntimeException(final WorldGenException e) {
		  return e;
	  }

	private static char[] xorChars(final String data) {
		  char[] encData = data.toCharArray();
		  if (encData.length < 2) {
			  encData[0] ^= 76; 
		  }
		  return encData;
	  }

	  private static String decodeString(final int key, final char[] encData) {
		  for (int i = 0, n = encData.length; i < n; ++i) {
			  int mask = key ^ switch (i % 7) {
			  case 0 -> 15;
			  case 1 -> 93;
			  case 2 -> 2;
			  case 3 -> 85;
			  case 4 -> 7;
			  case 5 -> 29;
			  default -> 76;
			  }; 
			  encData[i] ^= mask;
		  }
		  return new String(encData).intern();
	  }

	 private static final String separatorLabel;
	 private static final String[] lookupStrings;

	 static {
		 // The packed data holds length-prefixed chunks, each decoded on its own.
		 final String[] decoded = new String[2];
		 int index = 0;
		 final String packed = "";
		 final int packedLength = "".length();
		 char chunkLength = '\u000b';
		 int pos = -1;
		 while (true) {
			 pos++;
			 decoded[index++] = decodeString(37, xorChars(packed.substring(pos, pos + chunkLength)));
			 if ((pos += chunkLength) >= packedLength) {
				 break;
			 }
			 chunkLength = packed.charAt(pos);
		 }
		 lookupStrings = decoded;
		 separatorLabel = lookupStrings[0];
	 }

}
