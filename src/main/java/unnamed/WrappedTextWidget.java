/*
 * Draws its description wrapped at width 100, passing each line to drawCenteredString at the
 * screen's centre point. A static shared text, set to an empty string at class load if unset, is
 * read on each render.
 */
package unnamed;

import java.util.List;

public class WrappedTextWidget extends NamedEntry4 {

    static {
        if (getSharedText() == null) {
            setSharedText("");
        }
    }

    public WrappedTextWidget(String s, String s1) {
        super(s, s1);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void render(int i, int j, Minecraft mc, OverlayScreen gui)
    {
        final String text = getSharedText();
        List minetweaker = TextWrapper.wrap(getDescription(), 100);
        int k = 0;
        // without shared text the first line is drawn before the bounds check
        boolean checkBounds;
        // When the shared text is null, rendering also increments Entity's id counter by one.
        if (text == null) {
            int cmp = Entity.getIdCounter();
            cmp++;
            Entity.setIdCounter(cmp);
            checkBounds = false;
        } else {
            checkBounds = true;
        }
        while (true) {
            if (checkBounds && k >= minetweaker.size()) {
                return;
            }
            checkBounds = true;
            String line = (String)minetweaker.get(k);
            gui.drawCenteredString(mc.fontRenderer, line, gui.width / 2, gui.height / 2, -1);
            k++;
        }
    }

	/**
	 * Static, so every instance and every caller of setSharedText sees the same value.
	 */
	private static String sharedText;

    public static void setSharedText(final String sharedText) {
		WrappedTextWidget.sharedText = sharedText;
	}

	public static String getSharedText() {
		return sharedText;
	}
}
