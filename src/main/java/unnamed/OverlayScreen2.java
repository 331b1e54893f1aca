/*
 * Draws a hidden, non-interactive overlay that lists the active cooldowns from the registry in a
 * centred panel 200 pixels wide. Each frame it counts the active entries to size a translucent
 * background and a red bar under it, then draws one centred text row per active entry.
 */
package unnamed;

public class OverlayScreen2 extends OverlayBase {

	private transient ScaledResolution layout;
	public boolean enabled = true;

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public boolean isInteractive() {
		return false;
	}

	public OverlayScreen2() {
		this.layout = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);
	}

	@Override
	public void render(final HudRenderer hud) {
		if (!this.enabled) {
			return;
		}
		// The layout is rebuilt on each frame, so the panel stays centred after the display size
		// changes.
		this.layout = new ScaledResolution(this.context, this.context.displayWidth, this.context.displayHeight);

		// Counting first is needed because the background height depends on the number of rows.
		// For example, 3 active entries give a background from 0 to 41, a bar from 41 to 43 and
		// text rows at y 5, 17 and 29.
		int activeCount = 0;
		for (final TimedCooldown cooldown : Registry.getInstance().getAll()) {
			if (!cooldown.isActive()) {
				continue;
			}
			++activeCount;
		}

		// Nothing is drawn when no cooldown is active.
		if (activeCount == 0) {
			return;
		}

		HudRenderer.drawRect(this.layout.getWidth() / 2 - 100, 0, this.layout.getWidth() / 2 + 100, activeCount * 12 + 5, -2147483648);
		HudRenderer.drawRect(this.layout.getWidth() / 2 - 100, activeCount * 12 + 5, this.layout.getWidth() / 2 + 100, activeCount * 12 + 7,
				ChatColor.RED.getColor().getRGB());
		int row = 0;
		for (final TimedCooldown cooldown2 : Registry.getInstance().getAll()) {
			if (!cooldown2.isActive()) {
				continue;
			}
			// Each row is the name, the separator decoded at class load and the remaining-time
			// text.
			final String line = cooldown2.getName() + OverlayScreen2.separator + cooldown2.getRemainingText();
			hud.drawCenteredString(this.context.fontRenderer, line, this.layout.getWidth() / 2, 5 + row * 12, -1);
			++row;
		}
	}

	private static final String separator;

	 private static char[] xorChars(final String data) {
		  char[] encData = data.toCharArray();
		  if (encData.length < 2) {
			  encData[0] ^= 77; 
		  }
		  return encData;
	  }

	  private static String decodeString(final int key, final char[] encData) {
		  for (int i = 0, n = encData.length; i < n; ++i) {
			  int mask = key ^ switch (i % 7) {
			  case 0 -> 104;
			  case 1 -> 37;
			  case 2 -> 97;
			  case 3 -> 56;
			  case 4 -> 116;
			  case 5 -> 46;
			  default -> 77;
			  }; 
			  encData[i] ^= mask;
		  }
		  return new String(encData).intern();
	  }

	static {
		separator = decodeString(31, xorChars(""));
	}

}
