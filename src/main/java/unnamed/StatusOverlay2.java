/*
 * Draws four kinds of panel down the right edge of the screen: a player countdown, numbered server
 * info lines, a queue timer and one panel per queue entry. Each panel appears only while its data
 * is fresh, mostly within 10 seconds of its timestamp, and pushes the following ones down by its
 * own height. Data arrives through startCountdown and setServerInfo, or by callers changing the
 * map and timer returned by the getters. All text pieces come from a static 28-slot table filled
 * once by the static initializer, which also sets the shared offset.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.lwjgl.opengl.GL11;

/**
 * An overlay HUD element that displays server status information.
 */
public class StatusOverlay2 extends OverlayBase {

	/**
	 * Shared by all instances; the static initializer sets it to 25, and a value of zero changes
	 * how render draws the countdown and queue panels and what getCountdownOffset returns.
	 */
	private static int overlayOffset;
	
	/**
	 * HUD queue marker data map.
	 */
	private Map queueEntries;
	
	/**
	 * Server info lines, keyed by line number.
	 */
	private Map serverInfo;
	
	/**
	 * The time that the info was updated.
	 */
	private long infoUpdated;
	
	/**
	 * The queue timer shown in the HUD.
	 */
	private TimedEntry queueTimer;
	
	/**
	 * countdownStart is when startCountdown ran and limits the panel to 10 seconds; countdownEnd
	 * is the target time the seconds are counted down to.
	 */
	private long countdownStart, countdownEnd;
	private String playerName;
	private ResourceLocation countdownIcon;
	
	public StatusOverlay2() {
		queueTimer = new TimedEntry();
		queueEntries = Maps.newHashMap();
		serverInfo = Maps.newHashMap();
		infoUpdated = 0L;
		countdownStart = 0;
		countdownEnd = 0;
		playerName = null;
	}
	
	@Override
	public void render(HudRenderer renderer) {
		// Read once per frame so every branch below uses the same offset.
		int i = getOverlayOffset();
		super.render(renderer);
				
			ScaledResolution resolution = new ScaledResolution(mc, mc.displayWidth, mc.displayHeight);
			int initialY = 5, currentY = initialY;
			// Panels are 175 wide and start 180 from the right edge, leaving a 5 px margin.
			int x = resolution.getWidth() - 180;
			
			// Countdown
			if(System.currentTimeMillis() - countdownStart <= 10000) {
				// Integer division truncates, so an end 90.5 s away gives 90.
				int timeRemaining = (int) ((countdownEnd - System.currentTimeMillis()) / 1000);
				if(playerName != null && timeRemaining > 0) {
					HudRenderer.drawRectColor(x, currentY, x + 175, currentY + 50, 0x80000000);
					// The bar is full at 300 s left: 150 s gives 150 / 300 × 175 = 87.5 px.
					HudRenderer.drawRectColor(x, currentY + 50, x + (timeRemaining / 300.0f) * 175, currentY + 52, ChatColor.RED.getColor().getRGB());
					GL11.glDisable(GL11.GL_DEPTH_TEST);
					GL11.glDepthMask(false);
					// The icon is drawn with depth test and depth writes off and its own blend
					// mode; the lines after it restore depth and normal alpha blending so later
					// panels draw as usual.
					GlCompat.blendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
					GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					Minecraft.getInstance().fontRenderer.bindTexture(countdownIcon);
					renderer.drawTexturedQuad(x + 2, currentY + 1, 0, 0, 50, 50, 50, 50);
					GL11.glDepthMask(true);
					GL11.glEnable(GL11.GL_DEPTH_TEST);
					GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
					GlCompat.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
					renderer.drawScaledString(mc.fontRenderer, s[21] + playerName + s[23], x + 55, currentY + 8, -1, 1.5);
					renderer.drawScaledString(mc.fontRenderer, s[8] + playerName + s[14], x + 57, currentY + 24, -1, 1.0);
					if(timeRemaining > 60) {
						// Adds one to the whole minutes, so 90 s shows 2 and 120 s shows 3.
						renderer.drawScaledString(mc.fontRenderer, s[15] + ((timeRemaining / 60) + 1) + s[22], x + 57, currentY + 34, -1, 0.75);						
					}
					// A zero offset draws the seconds line as well
					if(timeRemaining <= 60 || i == 0) {
						renderer.drawScaledString(mc.fontRenderer, s[19] + (timeRemaining) + s[2], x + 57, currentY + 34, -1, 0.65);
					}
					currentY += 55;
				}
			}
			
			// Server info
			if(System.currentTimeMillis() - infoUpdated <= 10000) {
				HudRenderer.drawRectColor(x, currentY, x + 175, currentY + 132, 0x80000000);
				HudRenderer.drawRectColor(x, currentY + 132, x + 175, currentY + 134, ChatColor.RED.getColor().getRGB());
				renderer.drawCenteredScaledString(mc.fontRenderer, s[18], x + 90, currentY + 5, -1, 1.25);
				
				// Only keys 1 to 10 are drawn, 11 px apart. The map is looked up with boxed
				// Integer keys, so entries stored under other key types never match.
				for(int i1 = 1; i1 < 11; i1++) {
					if(serverInfo.containsKey(i1)) {
						String prefix = i1 == 1 ? s[26] : i1 == 2 ? s[24] : i1 == 3 ? s[27] : s[3] + i1;
						String value = ((String) serverInfo.get(i1)).equalsIgnoreCase(s[25]) ? StringUtils.repeat("", 10) : (String) serverInfo.get(i1);
						renderer.drawCenteredString(mc.fontRenderer, prefix + " " + value, x + 87, currentY + 9 + (i1) * 11, -1);
					}
				}
				
				currentY += 137;
			}
			
			// Queue timer
			if(queueTimer != null && queueTimer.isRecent()) {
				HudRenderer.drawRectColor(x, currentY, x + 175, currentY + 40, 0x80000000);
				// The bar loses the completed share of its width: a progress of 30 out of 120
				// leaves 131.25 px.
				HudRenderer.drawRectColor(x, currentY + 38, x + 175 - ((float) queueTimer.getProgress() / queueTimer.getTotal()) * 175, currentY + 40, ChatColor.GREEN.getBaseColor().getRGB());	
				renderer.drawCenteredScaledString(mc.fontRenderer, s[5], x + 87, currentY + 5, -1, 1.25);
				renderer.drawCenteredString(mc.fontRenderer, s[20] + queueTimer.getLabel(), x + 87, currentY + 17, -1);
				// Checked in order: complete, default label, label equal to the local username
				// (ignoring case), otherwise a generic text.
				renderer.drawCenteredString(mc.fontRenderer, queueTimer.isComplete() ? s[1] : queueTimer.hasDefaultLabel() ? s[17] : mc.session.getUsername().equalsIgnoreCase(queueTimer.getLabel()) ? s[10] : s[16], x + 87, currentY + 27, -1);
				currentY += 42;
			}
			
			// Queue countdown; with a zero offset the first entry is read before hasNext is checked
			boolean checkNext = i != 0;
			for(Iterator i1 = queueEntries.values().iterator(); !checkNext || i1.hasNext();) {
				// The assignment flips checkNext on each pass, so empty passes alternate with
				// passes that take the next entry. hasNext is tested only before the empty passes,
				// and each entry is still read once.
				if(checkNext = !checkNext) {
					ProgressState cue = (ProgressState) i1.next();
					// Entries older than 10 seconds are skipped and take no space.
					if(System.currentTimeMillis() - cue.getTimestamp() <= 10000) {
						boolean done = System.currentTimeMillis() - getExpiry(cue) >= 0;
						HudRenderer.drawRectColor(x, currentY, x + 175, currentY + 40, 0x80000000);	
						// When done or unlabelled the bar is full width; otherwise its width is
						// the share of 120 s left, so 60 s left gives 87.5 px.
						HudRenderer.drawRectColor(x, currentY + 38, x + 175 - (done ? 0 : (cue.getLabel() == null ? 0 : (175 - ((getExpiry(cue) - System.currentTimeMillis()) / 1000.0f / 120.0f) * 175))) , currentY + 40, done ? ChatColor.GREEN.getColor().getRGB() : ChatColor.RED.getColor().getRGB());
						renderer.drawCenteredScaledString(mc.fontRenderer, s[12] + cue.getLevel(), x + 87, currentY + 5, -1, 1.25);
						renderer.drawCenteredString(mc.fontRenderer, cue.getLabel() == null ? s[13] : mc.session.getUsername().equalsIgnoreCase(cue.getLabel()) ? s[9] : s[4] + cue.getLabel(), x + 87, currentY + 17, -1);
						renderer.drawCenteredString(mc.fontRenderer, done ? s[6] : s[7] + cue.getSlot() + "", x + 87, currentY + 27, -1);
						currentY += 42;
					}
				}
			}
	}
	
	public void setServerInfo(Map info) {
		// Replaces the whole map and restarts the 10-second display window.
		this.serverInfo.clear();
		this.serverInfo.putAll(info);
		infoUpdated = System.currentTimeMillis();
	}
	
	public long getExpiry(ProgressState cue) {
		// Adds 121000 ms to the duration; render compares the result with
		// System.currentTimeMillis(), so 5000 gives an expiry of 126000.
		return cue.getDuration() + 121000;
	}
	
	@Override
	public boolean isHidden() {
		return true;
	}
	
	/**
	 * Draws the element's background box at the given coordinates.
	 * 
	 * @param renderer The HUD renderer being used
	 * @param x X position of the element
	 * @param y Y position of the element
	 */
	public void drawBackground(HudRenderer renderer, int x, int y) {
		// The same 175×40 box used by the queue panels.
		HudRenderer.drawRectColor(x, y, x + 175, y + 40, 0x80000000);
	}
	
	public void startCountdown(long end, String name) {
		// A null name throws a NullPointerException here, before any field changes.
		this.countdownIcon = new ResourceLocation(s[0] + name.toLowerCase() + s[11]);
		this.countdownEnd = end;
		this.playerName = name;
		countdownStart = System.currentTimeMillis();
	}
	
	@Override
	public boolean isInteractive() {
		return true;
	}

	public Map getQueueEntries() {
		// Returns the live map, so changes made by callers show on the next render; values must be
		// ProgressState or the cast in render fails.
		return queueEntries;
	}
	
	public TimedEntry getQueueTimer() {
		return queueTimer;
	}
	
	public Map getServerInfo() {
		return serverInfo;
	}

	private final Minecraft mc = Minecraft.getInstance();
	
	/**
	 * Filled in order by the static initializer; render reads indexes up to 27.
	 */
	private static final String[] s = new String[28];
	public static void setOverlayOffset(int overlayOffset) {
		StatusOverlay2.overlayOffset = overlayOffset;
	}
	
	public static int getOverlayOffset() {
		return overlayOffset;
	}
	
	public static int getCountdownOffset() {
		// Gives 102 only when the offset is zero, so with the initial 25 it gives 0.
		return getOverlayOffset() == 0 ? 102 : 0;
	}

	private static char[] decodeChars(String s1) {
		char c1[] = s1.toCharArray();
		if(c1.length < 2) c1[0] ^= 116;
		
		return c1;
	}
	
	private static String decodeString(int key2, char c1[]) {
		for(int i1 = 0; i1 < c1.length; i1++) {
			// XORs each char with key2 combined with one of seven values chosen by position mod 7,
			// then interns the result.
			c1[i1] = (char) (c1[i1] ^ (key2 ^ ((i1 % 7) == 0 ? 0x2f : (i1 % 7) == 1 ? 0x10 : (i1 % 7) == 2 ? 0x57 : (i1 % 7) == 3 ? 0x74 : (i1 % 7) == 4 ? 0x4f : (i1 % 7) == 5 ? 0x4d : 0x74)));
		}
		
		return (new String(c1)).intern();
	}
	
	static {
		int counter = 0;
		// Set before the table is built, so the offset is 25 unless a caller changes it.
		setOverlayOffset(25);
		String s1 = "";
		int length = s1.length();
		
		// Two pools of chunks, each with its own key; the length of the next chunk follows each chunk
		int chunkLength = 0x17;
		int key = 0x04;
		// Starts at -1 because each pass pre-increments to step past the length character that
		// precedes the next chunk.
		int i1 = -1;
		while(true) {
			i1++;
			s[counter++] = decodeString(key, decodeChars(s1.substring(i1, i1 + chunkLength)));
			if((i1 += chunkLength) < length) {
				// The char value itself is the next chunk's length.
				chunkLength = s1.charAt(i1);
				continue;
			}
			// The second pool's key ends the loop; after the first pool, the string, length, chunk
			// size and key are swapped for the second pool.
			if(key == 0x37) {
				break;
			}
			s1 = "";
			length = s1.length();
			chunkLength = 0x04;
			key = 0x37;
			i1 = -1;
		}
	}
}
