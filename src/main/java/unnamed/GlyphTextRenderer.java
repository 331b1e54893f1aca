/*
 * Draws text with OpenGL from two glyph sources: one 16×16-cell atlas texture, measured per cell
 * in loadCharWidths, and 256-character page textures that use packed nibble widths in glyphWidths.
 * The drawing methods set colour and start position, then renderFormatted walks the string, reads
 * section-sign codes that change colour and style, and advances posX by each glyph's returned
 * width. getStringWidth, trimToWidthInternal and findWrapIndex measure with the same widths so
 * that layout and wrapping match drawing. Position, colour and style live in instance fields
 * shared across calls, and pushFontState and popFontState must be called in matched pairs.
 */
package unnamed;

import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.Bidi;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;

public class GlyphTextRenderer implements Visitor
{

	/**
	 * Set once by the static initializer from entry 4 of the decoded table.
	 */
	private static final String reservedString;
	private static String[] points;
	/**
	 * Decoded by the static initializer; the methods index it by fixed positions, so its order
	 * must not change.
	 */
	private static final String[] stringTable;
	/**
	 * Static, so every instance shares one cache of page textures; visit clears it and loadPage
	 * fills it lazily.
	 */
	public static final ResourceLocation[] pageLocations;
	/**
	 * Advance width of each atlas cell, indexed 0 to 255; it stays all zero until visit runs
	 * loadCharWidths.
	 */
	public float[] charWidths;
	public int lineHeight;
	public Random random;
	public GameSettings settings;
	/**
	 * One byte per char value: the high nibble is the first glyph column on its page and the low
	 * nibble the last; zero means no page glyph.
	 */
	public byte[] glyphWidths;
	/**
	 * Entries 0 to 15 are the text colours and 16 to 31 the same colours at quarter brightness for
	 * shadows.
	 */
	public int[] colorCodes;
	public ResourceLocation baseLocation;
	public ResourceLocation currentTexture;
	public final ObjectCache textureManager;
	public float posX;
	public float posY;
	public boolean unicode;
	public boolean bidi;
	public float red;
	public float green;
	public float blue;
	public float alpha;
	public int color;
	public boolean randomStyle;
	public boolean boldStyle;
	public boolean italicStyle;
	public boolean underlineStyle;
	public boolean strikeStyle;
	public boolean enabled;
	public float scale;
	/**
	 * LIFO stack of colour and style snapshots; popping when empty throws.
	 */
	private final java.util.ArrayDeque<Object[]> savedStates = new java.util.ArrayDeque<Object[]>();

	public GlyphTextRenderer(final GameSettings gameSettings, final ResourceLocation fontResource, final ObjectCache textureManager, final boolean unicode) {
		charWidths = new float[256];
		lineHeight = 9;
		random = new Random();
		glyphWidths = new byte[65536];
		colorCodes = new int[32];
		enabled = true;
		scale = 1.0f;
		settings = gameSettings;
		baseLocation = fontResource;
		currentTexture = fontResource;
		this.textureManager = textureManager;
		this.unicode = unicode;
		currentTexture = PropertiesLoader.redirectResource(baseLocation);
		bindTexture(currentTexture);
		// Bit 3 adds 85 to every channel and bits 2, 1, 0 add 170 to red, green, blue; bit 4 is
		// ignored, so i and i+16 share a base. For i=6, red 170 plus the extra 85 gives 255 and
		// green 170, so 0xFFAA00; for i=31 each channel is 255, and dividing by 4 gives 0x3F3F3F.
		for (int i = 0; i < 32; ++i) {
			final int n = (i >> 3 & 0x1) * 85;
			int n2 = (i >> 2 & 0x1) * 170 + n;
			int n3 = (i >> 1 & 0x1) * 170 + n;
			int n4 = (i >> 0 & 0x1) * 170 + n;
			if (i == 6) {
				n2 += 85;
			}
			// Mixes the channels so that each colour still reads correctly when viewed through red
			// and cyan filters.
			if (gameSettings.anaglyph) {
				final int n5 = (n2 * 30 + n3 * 59 + n4 * 11) / 100;
				final int n6 = (n2 * 30 + n3 * 70) / 100;
				final int n7 = (n2 * 30 + n4 * 70) / 100;
				n2 = n5;
				n3 = n6;
				n4 = n7;
			}
			if (i >= 16) {
				n2 /= 4;
				n3 /= 4;
				n4 /= 4;
			}
			this.colorCodes[i] = ((n2 & 0xFF) << 16 | (n3 & 0xFF) << 8 | (n4 & 0xFF));
		}
		// Only the page metrics are loaded here; atlas widths wait for visit.
		this.loadGlyphMetrics();
	}

	public int[] getColorCodes() {
		return this.colorCodes;
	}

	/** The text of an option's button: its name and value as the settings show them. */
	public String getLabel(final GameOption option) {
		return this.settings.getOptionLabel(option);
	}

	/** Saves the colour and the styles, which popFontState restores. */
	public void pushFontState() {
		this.savedStates.push(new Object[]{this.red, this.green, this.blue, this.alpha, this.color, new boolean[]{this.randomStyle, this.boldStyle, this.italicStyle, this.underlineStyle, this.strikeStyle}});
	}

	public void popFontState() {
		final Object[] state = this.savedStates.pop();
		this.red = (Float) state[0];
		this.green = (Float) state[1];
		this.blue = (Float) state[2];
		this.alpha = (Float) state[3];
		this.color = (Integer) state[4];
		final boolean[] styles = (boolean[]) state[5];
		this.randomStyle = styles[0];
		this.boldStyle = styles[1];
		this.italicStyle = styles[2];
		this.underlineStyle = styles[3];
		this.strikeStyle = styles[4];
		// The colour is set in GL again because glyphs drawn since the push may have changed it.
		GL11.glColor4f(this.red, this.green, this.blue, this.alpha);
	}

	@Override
	public void visit(final ResourceSource dataSource) {
		this.currentTexture = PropertiesLoader.redirectResource(this.baseLocation);
		int i = 0;
		while (i < GlyphTextRenderer.pageLocations.length) {
			GlyphTextRenderer.pageLocations[i] = null;
			i++;
		}
		this.loadCharWidths();
		this.loadGlyphMetrics();
	}

	public void loadCharWidths() {
		final int flag = GuiDrawUtils.getTextOffset();
		BufferedImage read;
		try {
			read = ImageIO.read(this.openResource(this.currentTexture));
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
		final Properties loadProperties = PropertiesLoader.loadProperties(this.currentTexture);
		final int width = read.getWidth();
		final int height = read.getHeight();
		// The atlas is a 16×16 grid, so each cell's size in pixels is the image size divided by
		// 16.
		final int widthPerChar = width / 16;
		final int heightPerChar = height / 16;
		// n2 is the atlas width relative to 128 pixels. A 256-pixel atlas gives n2=2 and scale
		// 0.5; a 512-pixel atlas is clamped to 2, so its scale is also 0.5. A non-negative
		// property at stringTable[6] overrides the scale.
		final float n2 = width / 128.0f;
		this.scale = 1.0f / ArrayUtils2.clamp(n2, 1.0f, 2.0f);
		final float n3 = PropertiesLoader.getFloatProperty(loadProperties, GlyphTextRenderer.stringTable[6], -1.0f);
		if (n3 >= 0.0f) {
			this.scale = n3;
		}
		final int[] rgb = new int[width * height];
		read.getRGB(0, 0, width, height, rgb, 0, width);
		for (int n5 = 0; n5 < 256; ++n5) {
			final int n6 = n5 % 16;
			final int n7 = n5 / 16;
			// Rightmost column of the glyph cell that has a visible pixel
			int n9 = widthPerChar - 1;
			while (n9 >= 0) {
				final int n10 = n6 * widthPerChar + n9;
				boolean b2 = true;
				for (int n11 = 0; n11 < heightPerChar && b2; ++n11) {
					// A column counts as empty only if every pixel in it has alpha 16 or less.
					if ((rgb[n10 + (n7 * heightPerChar + n11) * width] >> 24 & 0xFF) > 16) {
						b2 = false;
					}
				}
				if (!b2) {
					break;
				}
				--n9;
				// When flag is zero the scan checks one column at most and stops.
				if (flag == 0) {
					break;
				}
			}
			// The space cell gets a fixed width and is not measured.
			if (n5 == 32) {
				if (widthPerChar <= 8 && flag != 0) {
					n9 = (int)(2.0f * n2);
				}
				else {
					n9 = (int)(1.5f * n2);
				}
			}
			// Widths are converted back to 128-pixel units. For a 128-pixel atlas, a glyph whose
			// last visible column is 4 gets 5/1+1 = 6; a fully empty cell ends with n9=-1 and gets
			// 1.
			this.charWidths[n5] = (n9 + 1) / n2 + 1.0f;
		}
		PropertiesLoader.applyFloatOverrides(loadProperties, this.charWidths);
	}

	public void loadGlyphMetrics() {
		try {
			// A single read call fills the 65536-entry table from the resource named by
			// stringTable[0].
			this.openResource(new ResourceLocation(GlyphTextRenderer.stringTable[0])).read(this.glyphWidths);
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * n is the atlas index and c the character. Spaces return their width and draw nothing. A
	 * character listed in stringTable[1] comes from the atlas unless unicode is set; every other
	 * character comes from its page.
	 */
	public float drawSymbol(final int n, final char c, final boolean b) {
		if (c == ' ') {
			if (this.unicode) {
				return 4.0f;
			}
			return this.charWidths[c];
		}
		if (c == ' ') {
			return 4.0f;
		}
		if (GlyphTextRenderer.stringTable[1].indexOf(c) != -1 && !this.unicode) {
			return this.drawGlyph(n, b);
		}
		return this.drawChar(c, b);
	}

	public float drawGlyph(final int n, final boolean b) {
		// Cell n starts at texel (n%16*8, n/16*8) on a 128-unit grid; for example n=65 starts at
		// (8, 32).
		final float n2 = n % 16 * 8;
		final float n3 = n / 16 * 8;
		// With italic on, the top edge moves one unit right and the bottom edge one unit left,
		// which slants the quad.
		final float n4 = b ? 1.0f : 0.0f;
		this.bindTexture(this.currentTexture);
		final float n5 = 7.99f;
		// Mode 5 is a triangle strip, so four vertices in this order form the quad.
		GL11.glBegin(5);
		GL11.glTexCoord2f(n2 / 128.0f, n3 / 128.0f);
		GL11.glVertex3f(this.posX + n4, this.posY, 0.0f);
		GL11.glTexCoord2f(n2 / 128.0f, (n3 + 7.99f) / 128.0f);
		GL11.glVertex3f(this.posX - n4, this.posY + 7.99f, 0.0f);
		GL11.glTexCoord2f((n2 + n5 - 1.0f) / 128.0f, n3 / 128.0f);
		GL11.glVertex3f(this.posX + n5 - 1.0f + n4, this.posY, 0.0f);
		GL11.glTexCoord2f((n2 + n5 - 1.0f) / 128.0f, (n3 + 7.99f) / 128.0f);
		GL11.glVertex3f(this.posX + n5 - 1.0f - n4, this.posY + 7.99f, 0.0f);
		GL11.glEnd();
		return this.charWidths[n];
	}

	public ResourceLocation loadPage(final int n) {
		if (GlyphTextRenderer.pageLocations[n] == null) {
			// The page number is formatted into the stringTable[5] pattern, then the location is
			// redirected and cached.
			GlyphTextRenderer.pageLocations[n] = new ResourceLocation(String.format(GlyphTextRenderer.stringTable[5], n));
			GlyphTextRenderer.pageLocations[n] = PropertiesLoader.redirectResource(GlyphTextRenderer.pageLocations[n]);
		}
		return GlyphTextRenderer.pageLocations[n];
	}

	public void bindPage(final int n) {
		this.bindTexture(this.loadPage(n));
	}

	public float drawChar(final char c, final boolean b) {
		// A zero byte means the character has no page glyph, so nothing is drawn and it takes no
		// width.
		if (this.glyphWidths[c] == 0) {
			return 0.0f;
		}
		// Each page holds 256 characters, so the high byte of c selects the page.
		this.bindPage(c / '\u0100');
		// The byte is signed, so >>> on a negative value still leaves high bits set; the & 0xF
		// below keeps only the nibble.
		final int left = this.glyphWidths[c] >>> 4;
		final int right = this.glyphWidths[c] & 0xF;
		final float n = left & 0xF;
		final float n2 = right + 1;
		// Page cells are 16 units on a 256-unit texture. For a byte of 0x2C, the left edge is 2
		// and the right edge 12, so n2=13 and the texture span is about 10.98, drawn at half size
		// (about 5.49); the method returns (13-2)/2+1 = 6.5.
		final float n3 = c % '\u0010' * 16 + n;
		final float n4 = (c & 0xFF) / 16 * 16;
		final float n5 = n2 - n - 0.02f;
		final float n6 = b ? 1.0f : 0.0f;
		GL11.glBegin(5);
		GL11.glTexCoord2f(n3 / 256.0f, n4 / 256.0f);
		GL11.glVertex3f(this.posX + n6, this.posY, 0.0f);
		GL11.glTexCoord2f(n3 / 256.0f, (n4 + 15.98f) / 256.0f);
		GL11.glVertex3f(this.posX - n6, this.posY + 7.99f, 0.0f);
		GL11.glTexCoord2f((n3 + n5) / 256.0f, n4 / 256.0f);
		GL11.glVertex3f(this.posX + n5 / 2.0f + n6, this.posY, 0.0f);
		GL11.glTexCoord2f((n3 + n5) / 256.0f, (n4 + 15.98f) / 256.0f);
		GL11.glVertex3f(this.posX + n5 / 2.0f - n6, this.posY + 7.99f, 0.0f);
		GL11.glEnd();
		return (n2 - n) / 2.0f + 1.0f;
	}

	public int drawString(final String s, final int n, final int n2, final int n3) {
		return this.drawStringInternal(s, n, n2, n3, true);
	}

	public int drawStringIfEnabled(final String s, final int n, final int n2, final int n3) {
		// Disabled rendering draws nothing and reports an end position of 0.
		if (!this.enabled) {
			return 0;
		}
		return this.drawStringInternal(s, n, n2, n3, false);
	}

	public int drawStringInternal(final String s, final int n, final int n2, final int n3, final boolean b) {
		this.enableAlphaBlend();
		final int flag = GuiDrawUtils.getTextOffset();
		this.resetStyles();
		int drawStringWithShadow;
		if (b) {
			// The shadow is drawn first, at one unit down and right, so the main text lands on
			// top; the result is the larger end x of the two passes.
			drawStringWithShadow = Math.max(this.drawStringAt(s, (float)(n + 1), (float)(n2 + 1), n3, true), this.drawStringAt(s, (float)n, (float)n2, n3, false));
			// When flag is zero, control falls through and the main text is drawn once more, and
			// that pass's end x is returned.
			if (flag != 0) {
				return drawStringWithShadow;
			}
		}
		drawStringWithShadow = this.drawStringAt(s, (float)n, (float)n2, n3, false);
		return drawStringWithShadow;
	}

	public int drawStringWithShadow(final String s, final int n, final int n2, final int n3) {
		return this.drawStringInternal(s, n, n2, n3, true);
	}

	public int drawString(final String s, final float n, final float n2, final int n3, final boolean b) {
		return this.drawStringWithShadow(s, n, n2, n3, b);
	}

	public int drawStringWithShadow(final String s, final float n, final float n2, final int n3, final boolean b) {
		// This overload uses the render mode and returns early only when that flag is zero, which
		// is the reverse of drawStringInternal's test.
		final int flag = GuiDrawUtils.getRenderMode();
		this.enableAlphaBlend();
		this.resetStyles();
		int drawString;
		if (b) {
			drawString = Math.max(this.drawStringAt(s, n + 1.0f, n2 + 1.0f, n3, true), this.drawStringAt(s, n, n2, n3, false));
			if (flag == 0) {
				return drawString;
			}
		}
		drawString = this.drawStringAt(s, n, n2, n3, false);
		return drawString;
	}

	public String reorderBidi(final String s) {
		try {
			// Shapes the Arabic letters with ICU, then writes the text in visual order; if shaping
			// fails, the input is returned unchanged.
			final Bidi bidi = new Bidi(new ArabicShaping(8).shape(s), 127);
			bidi.setReorderingMode(0);
			return bidi.writeReordered(2);
		} catch (ArabicShapingException ex) {
			return s;
		}
	}

	public void resetStyles() {
		this.randomStyle = false;
		this.boldStyle = false;
		this.italicStyle = false;
		this.underlineStyle = false;
		this.strikeStyle = false;
	}

	public void renderFormatted(final String s, final boolean b) {
		final int flag = GuiDrawUtils.getRenderMode();
		for (int i = 0; i < s.length(); ++i) {
			final char char1 = s.charAt(i);
			// A section sign followed by a character is a formatting code; a section sign at the
			// end of the string is drawn as a plain character.
			if (char1 == '\u00a7' && i + 1 < s.length()) {
				int index = GlyphTextRenderer.stringTable[3].indexOf(s.toLowerCase().charAt(i + 1));
				// Colour codes clear every style. An unknown code (index -1) maps to colour 15,
				// and shadow passes use the dimmed entries at 16 and above.
				if (index < 16) {
					this.randomStyle = false;
					this.boldStyle = false;
					this.strikeStyle = false;
					this.underlineStyle = false;
					this.italicStyle = false;
					if (index < 0 || index > 15) {
						index = 15;
					}
					int index2 = index;
					if (b) {
						index2 += 16;
					}
					int int1 = this.colorCodes[index2];
					if (ArrayUtils2.isColorOverrideEnabled()) {
						int1 = ColorOverride.getTextColor(index2, int1);
					}
					this.color = int1;
					// Alpha is kept from the colour set by drawStringAt.
					this.setColor((int1 >> 16) / 255.0f, (int1 >> 8 & 0xFF) / 255.0f, (int1 & 0xFF) / 255.0f, this.alpha);
				}
				else if (index == 16) {
					this.randomStyle = true;
				}
				else if (index == 17) {
					this.boldStyle = true;
				}
				else if (index == 18) {
					this.strikeStyle = true;
				}
				else if (index == 19) {
					this.underlineStyle = true;
				}
				else if (index == 20) {
					this.italicStyle = true;
				}
				else if (index == 21) {
					// Resets the styles and restores the base colour that drawStringAt stored in
					// red, green and blue.
					this.randomStyle = false;
					this.boldStyle = false;
					this.strikeStyle = false;
					this.underlineStyle = false;
					this.italicStyle = false;
					this.setColor(this.red, this.green, this.blue, this.alpha);
				}
				++i;
				// Only when the flag is zero is the code pair skipped; otherwise the section sign
				// itself also goes on to be drawn.
				if (flag == 0) {
					continue;
				}
			}
			int index3 = GlyphTextRenderer.stringTable[2].indexOf(char1);
			if (this.randomStyle && index3 != -1) {
				// Swap in a random glyph of the same width
				int n2;
				// The loop draws again until the widths match; the original index always matches,
				// so each try has at least a 1-in-256 chance of ending it.
				do {
					n2 = this.random.nextInt(this.charWidths.length);
				} while ((int)this.charWidths[index3] != (int)this.charWidths[n2]);
				index3 = n2;
			}
			float n3;
			// n4 is one unit in glyph space: the atlas scale for atlas glyphs, or 0.5 for page
			// glyphs.
			if (index3 != -1 && !this.unicode) {
				n3 = this.scale;
			}
			else {
				n3 = 0.5f;
			}
			final float n4 = n3;
			// On shadow passes, page glyphs and NUL move back by n4. This puts their shadow n4
			// nearer to the main text than the full one-unit offset.
			final boolean shifted = (char1 == '\0' || index3 == -1 || this.unicode) && b;
			if (shifted) {
				this.posX -= n4;
				this.posY -= n4;
			}
			float drawSymbol = this.drawSymbol(index3, char1, this.italicStyle);
			if (shifted) {
				this.posX += n4;
				this.posY += n4;
			}
			// Bold draws the same glyph again n4 to the right and widens the advance by n4.
			if (this.boldStyle) {
				this.posX += n4;
				if (shifted) {
					this.posX -= n4;
					this.posY -= n4;
				}
				this.drawSymbol(index3, char1, this.italicStyle);
				this.posX -= n4;
				if (shifted) {
					this.posX += n4;
					this.posY += n4;
				}
				drawSymbol += n4;
			}
			if (this.strikeStyle) {
				final VertexBatch z = VertexBatch.instance;
				// 3553 is GL_TEXTURE_2D; texturing is turned off so the line is drawn in the
				// current colour. The bar is one unit tall and ends at lineHeight/2, which is 4
				// when lineHeight is 9, since the division is between integers.
				GL11.glDisable(3553);
				z.beginQuads();
				z.addVertex(this.posX, this.posY + this.lineHeight / 2, 0.0);
				z.addVertex(this.posX + drawSymbol, this.posY + this.lineHeight / 2, 0.0);
				z.addVertex(this.posX + drawSymbol, this.posY + this.lineHeight / 2 - 1.0f, 0.0);
				z.addVertex(this.posX, this.posY + this.lineHeight / 2 - 1.0f, 0.0);
				z.flush();
				GL11.glEnable(3553);
			}
			if (this.underlineStyle) {
				final VertexBatch z2 = VertexBatch.instance;
				GL11.glDisable(3553);
				z2.beginQuads();
				// The underline starts one unit left of posX and runs along the bottom of the
				// line.
				final int n5 = this.underlineStyle ? -1 : 0;
				z2.addVertex(this.posX + n5, this.posY + this.lineHeight, 0.0);
				z2.addVertex(this.posX + drawSymbol, this.posY + this.lineHeight, 0.0);
				z2.addVertex(this.posX + drawSymbol, this.posY + this.lineHeight - 1.0f, 0.0);
				z2.addVertex(this.posX + n5, this.posY + this.lineHeight - 1.0f, 0.0);
				z2.flush();
				GL11.glEnable(3553);
			}
			this.posX += drawSymbol;
		}
	}

	public int drawStringRightAligned(final String s, int n, final int n2, final int n3, final int n4, final boolean b) {
		// With bidi on, the string's right edge is aligned to n+n3: for n=10, n3=100 and a width
		// of 40, x becomes 70. Without bidi, x stays n.
		if (this.bidi) {
			n = n + n3 - this.getStringWidth(this.reorderBidi(s));
		}
		return this.drawStringAt(s, (float)n, (float)n2, n4, b);
	}

	public int drawStringAt(final String s, final float posX, final float posY, final int n, final boolean b) {
		if (s == null) {
			return 0;
		}
		String reorderBidi = s;
		if (this.bidi) {
			reorderBidi = this.reorderBidi(s);
		}
		int n2;
		// A colour whose top six bits are clear counts as having no alpha and is made opaque. For
		// example, 0x00FF0000 becomes 0xFFFF0000, and so does 0x03FF0000.
		if ((n & 0xFC000000) == 0x0) {
			n2 = (n | 0xFF000000);
		}
		else {
			n2 = n;
		}
		if (b) {
			// Shadow colour: the mask clears the two low bits of each channel so the shift divides
			// each one by 4 without bleeding into the next; 0xFFFFFF becomes 0x3F3F3F and alpha is
			// kept.
			n2 = ((n2 & 0xFCFCFC) >> 2 | (n2 & 0xFF000000));
		}
		this.red = (n2 >> 16 & 0xFF) / 255.0f;
		this.green = (n2 >> 8 & 0xFF) / 255.0f;
		this.blue = (n2 & 0xFF) / 255.0f;
		this.alpha = (n2 >> 24 & 0xFF) / 255.0f;
		this.setColor(this.red, this.green, this.blue, this.alpha);
		this.posX = posX;
		this.posY = posY;
		this.renderFormatted(reorderBidi, b);
		// The end x is truncated toward zero.
		return (int)this.posX;
	}

	public int getStringWidth(final String s) {
		final int flag = GuiDrawUtils.getTextOffset();
		final int n = 0;
		if (s == null) {
			return n;
		}
		float n2 = 0.0f;
		boolean b = false;
		for (int i = 0; i < s.length(); ++i) {
			float charWidth = this.getCharWidth(s.charAt(i));
			// getCharWidth marks a section sign with -1; the following code character is consumed
			// and both add no width.
			if (charWidth < 0.0f && i < s.length() - 1) {
				final char char1;
				if ((char1 = s.charAt(++i)) == 'l' || char1 == 'L') {
					b = true;
				}
				else if (char1 == 'r' || char1 == 'R') {
					// R sets the bold state to whether the flag is zero; colour codes leave it
					// unchanged here.
					b = flag == 0;
				}
				charWidth = 0.0f;
			}
			n2 += charWidth;
			// While bold, each visible character adds one more unit (1 in unicode mode, otherwise
			// scale); "§lab" with two widths of 6 and scale 1 measures 14.
			if (b && charWidth > 0.0f) {
				float n3;
				if (this.unicode) {
					n3 = 1.0f;
				}
				else {
					n3 = this.scale;
				}
				n2 += n3;
			}
		}
		return (int)n2;
	}

	public int getCharWidthRounded(final char c) {
		return Math.round(this.getCharWidth(c));
	}

	public float getCharWidth(final char c) {
		if (c == '\u00a7') {
			return -1.0f;
		}
		if (c == ' ') {
			return this.charWidths[32];
		}
		final int index = GlyphTextRenderer.stringTable[2].indexOf(c);
		// c > 0 keeps NUL out of the atlas path even if the table contains it.
		if (c > '\0' && index != -1 && !this.unicode) {
			return this.charWidths[index];
		}
		if (this.glyphWidths[c] != 0) {
			final int left = this.glyphWidths[c] >>> 4;
			final int right = this.glyphWidths[c] & 0xF;
			// Integer division: the byte 0x2C gives (1+12-2)/2+1 = 6.
			return (1 + right - (left & 0xF)) / 2 + 1;
		}
		return 0.0f;
	}

	public String trimToWidth(final String s, final int n) {
		return this.trimToWidthInternal(s, n, false);
	}

	public String trimToWidthInternal(final String s, final int n, final boolean b) {
		final int flag = GuiDrawUtils.getTextOffset();
		final StringBuilder sb = new StringBuilder();
		float n2 = 0.0f;
		// With b set, the walk starts at the end and goes backwards, and characters are prepended
		// so the kept suffix stays in order.
		final int n3 = b ? (s.length() - 1) : 0;
		final int n4 = b ? -1 : 1;
		boolean b2 = false;
		int n5 = 0;
		int n6 = n3;
		// The loop stops before the next character once the accumulated width reaches n.
		while (n6 >= 0 && n6 < s.length() && n2 < n) {
			final char char1 = s.charAt(n6);
			final float n7 = this.getCharWidth(char1);
			measure: {
				// n5 marks that the previous character was a section sign, so this one is a code:
				// L turns on the bold extra unit, and R turns it off when the flag is nonzero.
				if (n5 != 0) {
					n5 = 0;
					if (char1 == 'l' || char1 == 'L') {
						b2 = true;
					}
					else if (char1 == 'r' || char1 == 'R') {
						b2 = false;
						if (flag != 0) {
							break measure;
						}
						b2 = true;
					}
					else {
						break measure;
					}
					if (flag != 0) {
						break measure;
					}
				}
				// A section sign arms n5; when the flag is nonzero its -1 width is not added.
				if (n7 < 0.0f) {
					n5 = 1;
					if (flag != 0) {
						break measure;
					}
				}
				n2 += n7;
				if (b2) {
					++n2;
				}
			}
			// When the flag is nonzero, a character that would take the width past n is left out.
			if (n2 > n && flag != 0) {
				break;
			}
			if (b) {
				sb.insert(0, char1);
				if (flag == 0) {
					sb.append(char1);
				}
			}
			else {
				sb.append(char1);
			}
			n6 += n4;
		}
		return sb.toString();
	}

	public String trimTrailingNewline(String s) {
		// Removes every trailing newline, not only one; null is returned unchanged.
		while (s != null && s.endsWith("\n")) {
			s = s.substring(0, s.length() - 1);
		}
		return s;
	}

	/**
	 * The colour is stored in the field because drawSplitStringInternal reads this.color for each
	 * line.
	 */
	public void drawSplitString(final String s, final int n, final int n2, final int n3, final int color) {
		this.resetStyles();
		this.color = color;
		this.drawSplitStringInternal(this.trimTrailingNewline(s), n, n2, n3, false);
	}

	public void drawSplitStringInternal(final String s, final int n, int n2, final int n3, final boolean b) {
		final Iterator<String> iterator = this.splitLines(s, n3).iterator();
		while (iterator.hasNext()) {
			// Each wrapped line is drawn lineHeight below the one before; it is right-aligned only
			// when bidi is on.
			this.drawStringRightAligned(iterator.next(), n, n2, n3, this.color, b);
			n2 += this.lineHeight;
		}
	}

	public int getWrappedHeight(final String s, final int n) {
		// For example, text that wraps to 3 lines with lineHeight 9 needs 27.
		return this.lineHeight * this.splitLines(s, n).size();
	}

	public void setUnicode(final boolean unicode) {
		this.unicode = unicode;
	}

	public boolean isUnicode() {
		return this.unicode;
	}

	public void setBidi(final boolean bidi) {
		this.bidi = bidi;
	}

	public List splitLines(final String s, final int n) {
		// String.split drops trailing empty strings, so a final newline adds no line.
		return Arrays.asList(this.wrapText(s, n).split("\n"));
	}

	public String wrapText(final String s, final int n) {
		final int wrapIndex = this.findWrapIndex(s, n);
		if (s.length() <= wrapIndex) {
			return s;
		}
		final String substring = s.substring(0, wrapIndex);
		final char char1 = s.charAt(wrapIndex);
		// A break at a space or newline drops that character, so the next line does not start with
		// it.
		final boolean b = char1 == ' ' || char1 == '\n';
		// The rest of the text is prefixed with stripFormatting's result for the first line, then
		// wrapped recursively until it fits.
		final String string = stripFormatting(substring) + s.substring(wrapIndex + (b ? 1 : 0));
		return substring + "\n" + this.wrapText(string, n);
	}

	public int findWrapIndex(final String s, final int n) {
		final int flag = GuiDrawUtils.getTextOffset();
		final int length = s.length();
		float n2 = 0.0f;
		int i = 0;
		int n3 = -1;
		boolean b = false;
		while (i < length) {
			final char char1 = s.charAt(i);
			measure: {
				// The cases fall through on purpose: a space records n3 as a break candidate and
				// then adds its own width in default. When the flag is nonzero, a newline or a
				// section-sign code leaves the switch without adding width.
				switch (char1) {
					case '\n': {
						--i;
						if (flag != 0) {
							break measure;
						}
					}
					case '\u00a7': {
						if (i >= length - 1) {
							break measure;
						}
						final char char2 = s.charAt(++i);
						if (char2 == 'l' || char2 == 'L') {
							b = true;
						}
						else if (char2 == 'r' || char2 == 'R' || isHexDigit(char2)) {
							b = false;
							if (flag != 0) {
								break measure;
							}
							b = true;
						}
						else {
							break measure;
						}
						if (flag != 0) {
							break measure;
						}
					}
					case ' ': {
						n3 = i;
					}
					default: {
						n2 += this.getCharWidth(char1);
						if (b) {
							++n2;
						}
						break;
					}
				}
			}
			// A newline forces a break just after it; the flag decides whether the scan stops
			// there.
			if (char1 == '\n') {
				n3 = ++i;
				if (flag != 0) {
					break;
				}
			}
			if (n2 > n && flag != 0) {
				break;
			}
			++i;
		}
		// Returns the length if everything fits, else the last space before the overflow, else the
		// overflow index. With a letter width of 6, a space width of 4 and n=10, "a bbbb" returns
		// 1.
		return (i != length && n3 != -1 && n3 < i) ? n3 : i;
	}

	public static boolean isHexDigit(final char c) {
		return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
	}

	public static boolean isStyleCode(final char c) {
		// The style letters K to O and the reset letter R, in either case.
		return (c >= 'k' && c <= 'o') || (c >= 'K' && c <= 'O') || c == 'r' || c == 'R';
	}

	// Collects the last colour code and the style codes after it
	public static String stripFormatting(final String s) {
		// Returns the code characters without their section signs: a hex digit replaces what was
		// gathered, and style letters are appended. "§a§lx§o" gives "alo", and "§a§l§b" gives "b".
		String s2 = "";
		int index = -1;
		final int length2 = s.length();
		while ((index = s.indexOf(167, index + 1)) != -1) {
			if (index < length2 - 1) {
				final char char1;
				if (isHexDigit(char1 = s.charAt(index + 1))) {
					s2 = "" + char1;
				}
				else if (isStyleCode(char1)) {
					s2 = s2 + "" + char1;
				}
			}
		}
		return s2;
	}

	public boolean isBidi() {
		return this.bidi;
	}

	public void setColor(final float red, final float green, final float blue, final float alpha) {
		GL11.glColor4f(red, green, blue, alpha);
	}

	public void enableAlphaBlend() {
		// 3008 is GL_ALPHA_TEST.
		GL11.glEnable(3008);
	}

	public void bindTexture(final ResourceLocation resourceLocation) {
		this.textureManager.bindTexture(resourceLocation);
	}

	public InputStream openResource(final ResourceLocation resourceLocation) throws IOException {
		// Opens the resource through the resource manager of the singleton instance; the caller
		// owns the stream.
		return Minecraft.getInstance().getResourceManager().getResource(resourceLocation).getInputStream();
	}

	public static void setStrings(final String[] points) {
		// Replaces the shared static array; every instance sees the change.
		GlyphTextRenderer.points = points;
	}

	public static String[] getStrings() {
		return GlyphTextRenderer.points;
	}

	// Decodes the string table
	static {
		// Decoding runs in two passes with different keys. In each pass a chunk's length is read
		// from the character after the previous chunk. The final static fields are assigned only
		// when the second pass ends.
		final String[] decoded = new String[7];
		final String[] strings = new String[4];
		int count = 0;
		String encoded = "";
		int length = ""
				.length();
		char chunkLength = '\u0014';
		// The static points array starts as an empty four-slot array.
		setStrings(strings);
		int pos = -1;
		outer:
		while (true) {
			int key = 125;
			pos++;
			String chunk = encoded.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				final String value = decodeString(key, toCharArray(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							break;
						}
						stringTable = decoded;
						reservedString = GlyphTextRenderer.stringTable[4];
						pageLocations = new ResourceLocation[256];
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < length) {
							chunkLength = encoded.charAt(pos);
							continue outer;
						}
						encoded = "";
						length = ""
								.length();
						chunkLength = '#';
						pos = -1;
						break;
				}
				key = 48;
				pos++;
				chunk = encoded.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	private static char[] toCharArray(final String s) {
		final char[] charArray = s.toCharArray();
		// A one-character array is XORed with 0x1A before decoding.
		if (charArray.length < 2) {
			charArray[0] ^= 0x1A;
		}
		return charArray;
	}

	private static String decodeString(final int i, final char[] array) {
		final int length = array.length;
		int n = 0;
		while (true) {
			if (length <= n) {
				return new String(array).intern();
			}
			int n2;
			// Each character is XORed with the key combined with one of seven values picked by its
			// position modulo 7; the result is interned.
			switch (n % 7) {
				case 0: {
					n2 = '\u0019';
					break;
				}
				case 1: {
					n2 = '\u0016';
					break;
				}
				case 2: {
					n2 = 'S';
					break;
				}
				case 3: {
					n2 = '{';
					break;
				}
				case 4: {
					n2 = 'Q';
					break;
				}
				case 5: {
					n2 = 'I';
					break;
				}
				default: {
					n2 = '\u001a';
					break;
				}
			}
			array[n] = (char)(array[n] ^ (i ^ n2));
			++n;
		}
	}
}
