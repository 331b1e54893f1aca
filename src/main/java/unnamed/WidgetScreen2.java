/*
 * Screen that, after the parent's click handling, looks up the visible widget under the pointer.
 * If that widget is enabled, it applies the game's icons to it and passes it to the overridable
 * onWidgetClicked hook.
 */
package unnamed;

import java.util.List;

public class WidgetScreen2 extends WidgetScreen {
	
	/**
	 * Empty here; subclasses override it to react to a clicked widget.
	 */
	public void onWidgetClicked(final ButtonWidget2 criticalThreadDeath) {
	}
	
	@Override
	public void handleMouseClicked(final int n, final int n2, final int n3) {
		super.handleMouseClicked(n, n2, n3);
		// Only a third argument of 1 triggers the lookup; other values get just the parent
		// handling.
		if (n3 == 1) {
			final ButtonWidget2 widgetAt = findWidgetAt(this.buttons, n, n2);
			if (widgetAt != null && widgetAt.enabled) {
				widgetAt.applyIcon(this.game.getIcons());
				this.onWidgetClicked(widgetAt);
			}
		}
	}
	
	/**
	 * Scans in list order and returns the first visible widget whose box holds the point, or null.
	 * Left and top edges are inclusive and right and bottom exclusive, so x 10 with width 20 hits
	 * for 10 through 29.
	 */
	public static ButtonWidget2 findWidgetAt(final List list, final int n, final int n2) {
		final int[] flags = DefaultUnsolvedBlockTexture.forRenderer();
		int i = 0;
		int check;
		if (flags == null) {
			check = 0;
		}
		else {
			check = 1;
		}
		while (true) {
			// check alternates between the end-of-list test and reading the next widget; a
			// non-null flags result runs the test first.
			if (check != 0) {
				if (i >= list.size()) {
					return null;
				}
				check = 0;
				continue;
			}
			final ButtonWidget2 onWidgetClicked = (ButtonWidget2) list.get(i);
			if (onWidgetClicked.visible) {
				final int width = onWidgetClicked.width;
				final int heightOf = onWidgetClicked.height;
				if (n >= onWidgetClicked.x && n2 >= onWidgetClicked.y && n < onWidgetClicked.x + width && n2 < onWidgetClicked.y + heightOf)
					return onWidgetClicked;
			}
			++i;
			check = 1;
		}
	}
}
