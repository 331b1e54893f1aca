/*
 * Wraps a borderless GuiTextField in a fixed rectangle. render fills that rectangle with the color
 * and then draws the text box, but only while the inner field's enabled flag is set. update
 * forwards ticks to the field, and getIntValue reads its text as an integer. isMouseOver tests the
 * stored mouse coordinates against the same rectangle.
 */
package unnamed;

import java.awt.Color;

public class IntTextField extends Stateful {

	private GuiTextField textField;
	private int mouseX, mouseY;
	private int posX, posY, width, height;
	private Color color;
	private boolean enabled;

	public IntTextField(int posX, int posY, int width, int height, boolean enabled, Color color) {
		int v = Stateful.getVersion();
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
		this.color = color;
		this.textField = new GuiTextField(Minecraft.getMinecraft().fontRenderer, posX, posY, width, height);
		this.textField.borderless = true;
		this.enabled = enabled;
		// The inner field's frozen flag copies the enabled argument, while the outer enabled field
		// is only reported by isEnabled.
		this.textField.frozen = enabled;
		// The shared counter goes up only when Stateful reports version 0.
		if (v == 0) Entity.setCounter(Entity.getCounter() + 1);
	}

	public IntTextField withBorder() {
		this.textField.passwordMode = true;
		return this;
	}

	/**
	 * Bounds are half-open: with posX 10 and width 20, mouseX 10 through 29 counts as inside, but
	 * 30 does not.
	 */
	public boolean isMouseOver() {
		try {
			if (!this.textField.enabled) return false;
			try {
				if (mouseX < posX) return false;
			} catch (NumberFormatException e) {
				throw wrapException(e);
			}

			try {
				if (mouseY < posY) return false;
			} catch (NumberFormatException e2) {
				throw wrapException(e2);
			}

			try {
				if (mouseX >= this.posX + width) return false;
			} catch (NumberFormatException e3) {
				throw wrapException(e3);
			}

			try {
				if (mouseY >= this.posY + height) return false;
			} catch (NumberFormatException e4) {
				throw wrapException(e4);
			}

			return true;
		} catch (NumberFormatException e5) {
			throw wrapException(e5);
		}
	}

	/**
	 * Empty or non-numeric text yields -1, so typed -1 looks the same as a parse failure.
	 */
	public int getIntValue() {
		try {
			return Integer.parseInt(this.textField.getText());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	@Override
	public void render() {
		try {
			if (this.textField.enabled) {
				WidgetScreen screen = Minecraft.getMinecraft().currentScreen;
				// The background is drawn first, so the text box lands on top of it.
				WidgetScreen.drawRectColor(this.posX, this.posY, this.posX + this.width, this.posY + this.height, this.color.getRGB());
				this.textField.drawTextBox();
			}
		} catch (NumberFormatException e) {
			throw wrapException(e);
		}
	}

	@Override
	public void update() {
		this.textField.tick();
	}

	public GuiTextField getTextField() {
		return this.textField;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public Color getColor() {
		return this.color;
	}

	public int getX() {
		return this.posX;
	}

	public int getY() {
		return this.posY;
	}

	public int getMouseX() {
		return this.mouseX;
	}

	public int getMouseY() {
		return this.mouseY;
	}

	private static NumberFormatException wrapException(NumberFormatException throwable) {
		return throwable;
	}
}
