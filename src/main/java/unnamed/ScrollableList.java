/*
 * Abstract scrolling list widget for a game screen: subclasses supply the row count, per-row
 * drawing, the selection test and click handling, and this class turns mouse presses, drags, wheel
 * events and button presses into a vertical scroll offset and renders the panel. handleMouse does
 * both jobs in one call: it reads the mouse, updates scrollAmount through the dragStartY state,
 * clamps it, then draws the background, header, rows, edge covers, fade strips and scrollbar in
 * that order. getSlotAt, scrollBy and handleKeyEvent use the same scrollAmount and layout fields,
 * and clampScroll keeps the offset in range.
 */
package unnamed;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public abstract class ScrollableList
{
    private final Minecraft game;
    protected int width;
    private int height;
    protected int top;
    protected int bottom;
    protected int right;
    protected int left;
    /**
     * Vertical pitch of one row in pixels, including the 4 pixels of spacing that drawSlots
     * subtracts to get the drawn row height.
     */
    protected final int slotHeight;
    private int scrollUpKey;
    private int scrollDownKey;
    protected int mouseX;
    protected int mouseY;
    protected boolean scrollable;
    /**
     * Drag state: -1 means the button was released and the next press is a fresh click, -2 means
     * the current press was consumed (header click, key scroll or scrollBy) and will not drag, and
     * any value of 0 or more is the last mouse Y of an active drag.
     */
    private float dragStartY;
    /**
     * Scroll pixels applied per pixel of mouse movement while dragging; 1 when the rows are
     * grabbed, and a value derived from the scrollbar geometry when the press lands on the
     * scrollbar.
     */
    private float dragRatio;
    /**
     * Pixels the content is shifted up; clampScroll keeps it between 0 and getMaxScroll, or at a
     * negative value that centres a list shorter than the view.
     */
    private float scrollAmount;
    /**
     * Together with lastClickTime, this is the row of the previous click, used to detect a second
     * click on the same row within 250 ms.
     */
    private int selectedIndex;
    private long lastClickTime;
    private boolean highlight;
    private boolean hasHeader;
    protected int headerPadding;
    /**
     * When false, presses on the list are ignored, but wheel events and drawing still happen.
     */
    private boolean enabled;
    private static final String tag = decodeString(1, xorChars(""));
    
    /**
     * The list spans the full width from x 0; call setLeft afterwards to move it. dragStartY
     * starts at -2, so a press still held when the list appears cannot start a drag until the
     * button is released.
     */
    public ScrollableList(final Minecraft game, final int width, final int height, final int top, final int bottom, final int slotHeight) {
        super();
        this.scrollable = true;
        this.dragStartY = -2.0f;
        this.selectedIndex = -1;
        this.highlight = true;
        this.enabled = true;
        this.game = game;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.slotHeight = slotHeight;
        this.left = 0;
        this.right = width;
    }
    
    /**
     * Resets left to 0 and right to the new width, so an earlier setLeft offset is lost and must
     * be reapplied.
     */
    public void setBounds(final int width, final int height, final int top, final int bottom) {
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.left = 0;
        this.right = width;
    }
    
    public void setHighlight(final boolean highlight) {
        this.highlight = highlight;
    }
    
    /**
     * The padding is stored as 0 when there is no header, so getContentHeight and the row
     * positions in drawSlots and getSlotAt only reserve space for a header that is drawn.
     */
    protected void setHeader(final boolean hasHeader, final int headerPadding) {
        this.hasHeader = hasHeader;
        this.headerPadding = headerPadding;
        if (!hasHeader) {
            this.headerPadding = 0;
        }
    }
    
    protected abstract int getCount();
    
    protected abstract void elementClicked(final int index, final boolean doubleClick, final int mouseX, final int mouseY);
    
    protected abstract boolean isSelected(final int index);
    
    /**
     * Total scrollable height: rows times slotHeight plus header space; e.g. 10 rows of 24 with no
     * header give 240.
     */
    protected int getContentHeight() {
        return this.getCount() * this.slotHeight + this.headerPadding;
    }
    
    protected abstract void preDraw();
    
    protected abstract void drawSlot(final int index, final int x, final int y, final int entryHeight, final VertexBatch vertexBatch, final int mouseX, final int mouseY);
    
    protected void drawHeader(final int x, final int y, final VertexBatch vertexBatch) {
    }
    
    protected void headerClicked(final int mouseX, final int mouseY) {
    }
    
    protected void postDraw(final int mouseX, final int mouseY) {
    }
    
    /**
     * Maps a screen point to a row index, or -1. offset is the Y relative to the first row, adding
     * scrollAmount and removing the 4-pixel top margin; e.g. top 48, no header, scroll 30 and y
     * 100 give offset 78 and row 3 with slotHeight 24.
     */
    public int getSlotAt(final int x, final int y) {
        final int listLeft = this.left + this.width / 2 - this.getListWidth() / 2;
        final int listRight = this.left + this.width / 2 + this.getListWidth() / 2;
        final int offset = y - this.top - this.headerPadding + (int)this.scrollAmount - 4;
        final int slot = offset / this.slotHeight;
        // offset >= 0 is checked separately because integer division rounds toward zero, so an
        // offset of -10 would otherwise give row 0; points at or right of the scrollbar are
        // rejected too.
        return (x < this.getScrollbarX() && x >= listLeft && x <= listRight && slot >= 0 && offset >= 0 && slot < this.getCount()) ? slot : -1;
    }
    
    public void setScrollKeys(final int scrollUpKey, final int scrollDownKey) {
        this.scrollUpKey = scrollUpKey;
        this.scrollDownKey = scrollDownKey;
    }
    
    /**
     * When content is shorter than the view, getMaxScroll is negative and is halved; scrollAmount
     * is first raised to 0 and then lowered to that negative value, which moves the rows down to
     * centre them. E.g. 196 usable pixels and 96 of content give -100, then -50. A non-scrollable
     * list keeps such content at 0 instead.
     */
    private void clampScroll() {
        int maxScroll = this.getMaxScroll();
        if (maxScroll < 0) {
            maxScroll /= 2;
        }
        if (!this.scrollable && maxScroll < 0) {
            maxScroll = 0;
        }
        if (this.scrollAmount < 0.0f) {
            this.scrollAmount = 0.0f;
        }
        if (this.scrollAmount > maxScroll) {
            this.scrollAmount = maxScroll;
        }
    }
    
    public int getMaxScroll() {
        // Usable view height is bottom - top less the same 4-pixel top margin that listY uses in
        // handleMouse; the result is negative when everything fits.
        return this.getContentHeight() - (this.bottom - this.top - 4);
    }
    
    public int getScrollAmount() {
        return (int)this.scrollAmount;
    }
    
    /**
     * Inclusive on both edges, unlike the strict bounds handleMouse uses to accept input.
     */
    public boolean isYInside(final int y) {
        return y >= this.top && y <= this.bottom;
    }
    
    /**
     * Setting dragStartY to -2 stops a drag in progress from continuing until the mouse button is
     * released.
     */
    public void scrollBy(final int amount) {
        this.scrollAmount += amount;
        this.clampScroll();
        this.dragStartY = -2.0f;
    }
    
    /**
     * Each matching enabled button moves the list by two thirds of a row, rounded down in integer
     * arithmetic (16 pixels for a slotHeight of 24), cancels any drag and clamps.
     */
    public void handleKeyEvent(final ButtonWidget2 button) {
        final int textOffset = GuiDrawUtils.getTextOffset();
        if (button.enabled) {
            if (button.id == this.scrollUpKey) {
                this.scrollAmount -= (float)(this.slotHeight * 2 / 3);
                this.dragStartY = -2.0f;
                this.clampScroll();
                if (textOffset != 0) {
                    return;
                }
            }
            if (button.id == this.scrollDownKey) {
                this.scrollAmount += (float)(this.slotHeight * 2 / 3);
                this.dragStartY = -2.0f;
                this.clampScroll();
            }
        }
    }
    
    /**
     * Handles input and then draws. The stored mouseX and mouseY let subclasses see the pointer in
     * preDraw and drawSlot; drag tracking compares the current Y with the one kept in dragStartY
     * by the previous call.
     */
    public void handleMouse(final int mouseX, final int mouseY, final float delta) {
        final int textOffset = GuiDrawUtils.getTextOffset();
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        int mode = textOffset;
        this.preDraw();
        final int count = this.getCount();
        final int scrollbarX = this.getScrollbarX();
        // The scrollbar is 6 pixels wide, starting at getScrollbarX.
        final int scrollbarRight = scrollbarX + 6;
        input: {
            // Input is taken only while the pointer is strictly inside the list rectangle;
            // otherwise the method goes straight to clamping and drawing.
            if (mouseX > this.left && mouseX < this.right && mouseY > this.top && mouseY < this.bottom) {
                boolean readEvents;
                if (Mouse.isButtonDown(0) && this.isEnabled()) {
                    // -1 marks the first frame of a new press, so it is treated as a click rather
                    // than a drag step.
                    if (this.dragStartY == -1.0f) {
                        boolean displayNoFps = true;
                        if (mouseY >= this.top && mouseY <= this.bottom) {
                            // Same row arithmetic as getSlotAt, using the count already read
                            // above.
                            final int listWidth = this.width / 2 - this.getListWidth() / 2;
                            final int listWidth2 = this.width / 2 + this.getListWidth() / 2;
                            final int offset = mouseY - this.top - this.headerPadding + (int)this.scrollAmount - 4;
                            final int slot = offset / this.slotHeight;
                            click: {
                                if (mouseX >= listWidth && mouseX <= listWidth2 && slot >= 0 && offset >= 0 && slot < count) {
                                    // A double click is a press on the previously clicked row
                                    // within 250 ms; selectedIndex and lastClickTime are updated
                                    // after the callback, so it is judged against the earlier
                                    // click.
                                    this.elementClicked(slot, slot == this.selectedIndex && Minecraft.getSystemTime() - this.lastClickTime < 250L, mouseX, mouseY);
                                    this.selectedIndex = slot;
                                    this.lastClickTime = Minecraft.getSystemTime();
                                    if (mode != 0) {
                                        break click;
                                    }
                                    Entity.setPending(Entity.getPending() + 1);
                                }
                                // A press above the first row (negative offset) goes to the
                                // header, with X relative to the list's left edge and Y relative
                                // to the top of the scrolled content; it also clears displayNoFps
                                // so no drag starts.
                                if (mouseX >= listWidth && mouseX <= listWidth2 && offset < 0) {
                                    this.headerClicked(mouseX - listWidth, mouseY - this.top + (int)this.scrollAmount - 4);
                                    displayNoFps = false;
                                }
                            }
                            // Pressing on the scrollbar scales mouse movement by the scrollable
                            // range over the thumb's travel, negated. E.g. a 200-pixel view with
                            // 400 of content gives maxScroll 204, thumb 100 and ratio -2.04, so
                            // moving the mouse 10 pixels down adds 20.4 to scrollAmount.
                            if (mouseX >= scrollbarX && mouseX <= scrollbarRight) {
                                this.dragRatio = -1.0f;
                                int maxScroll = this.getMaxScroll();
                                // Keeps the range used in the division below at least 1 when
                                // nothing can scroll.
                                if (maxScroll < 1) {
                                    maxScroll = 1;
                                }
                                // Thumb height is proportional to the visible share of the
                                // content, clamped to at least 32 and at most the view height
                                // minus 8; drawing below uses the same rule.
                                int thumbHeight = (int)((float)((this.bottom - this.top) * (this.bottom - this.top)) / this.getContentHeight());
                                if (thumbHeight < 32) {
                                    thumbHeight = 32;
                                }
                                if (thumbHeight > this.bottom - this.top - 8) {
                                    thumbHeight = this.bottom - this.top - 8;
                                }
                                this.dragRatio /= (float)(this.bottom - this.top - thumbHeight) / maxScroll;
                                if (mode == 0) {
                                    this.dragRatio = 1.0f;
                                }
                            }
                            else {
                                // Pressing on the rows moves the content one-to-one with the
                                // mouse.
                                this.dragRatio = 1.0f;
                            }
                            if (displayNoFps) {
                                this.dragStartY = mouseY;
                                if (mode != 0) {
                                    break input;
                                }
                            }
                            this.dragStartY = -2.0f;
                            if (mode != 0) {
                                break input;
                            }
                        }
                        this.dragStartY = -2.0f;
                        if (mode != 0) {
                            break input;
                        }
                    }
                    // Only an active drag (dragStartY 0 or more) moves the content; -2 waits for
                    // the release.
                    if (!(this.dragStartY >= 0.0f)) {
                        break input;
                    }
                    // Moving the mouse down by d lowers scrollAmount by d times dragRatio; the new
                    // Y becomes the reference for the next call.
                    this.scrollAmount -= (mouseY - this.dragStartY) * this.dragRatio;
                    this.dragStartY = mouseY;
                    if (mode != 0) {
                        break input;
                    }
                    readEvents = false;
                }
                else {
                    readEvents = true;
                }
                while (true) {
                    if (readEvents) {
                        // Queued events are read one at a time unless the game settings are
                        // locked; once none are left, dragStartY returns to -1 so the next press
                        // counts as a new click.
                        if (!this.game.settings.locked && Mouse.next()) {
                            readEvents = false;
                            continue;
                        }
                        this.dragStartY = -1.0f;
                        break;
                    }
                    // The wheel delta's size is ignored and only its sign counts: each event
                    // scrolls half a row, toward the top for a positive delta; e.g. slotHeight 24
                    // moves 12 pixels.
                    int eventDWheel = Mouse.getEventDWheel();
                    if (eventDWheel != 0) {
                        wheel: {
                            if (eventDWheel > 0) {
                                eventDWheel = -1;
                                if (mode != 0) {
                                    break wheel;
                                }
                            }
                            if (eventDWheel < 0) {
                                eventDWheel = 1;
                            }
                        }
                        this.scrollAmount += (float)(eventDWheel * this.slotHeight / 2);
                    }
                    // Mouse.next removes the event from the LWJGL queue, so each one read here is
                    // passed on to the current screen for its own handling.
                    this.game.currentScreen.handleMouseInput();
                    readEvents = true;
                }
            }
        }
        // Clamped before drawing so drags and wheel events cannot push the content past its ends.
        this.clampScroll();
        // Lighting and fog (GL_LIGHTING, GL_FOG) are turned off for flat 2D drawing.
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        final VertexBatch instance = VertexBatch.instance;
        this.game.getTextureManager().bindTexture(GuiDrawUtils.primaryTexture);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Texture coordinates are pixels divided by 32, so the background repeats every 32 pixels;
        // adding scrollAmount to V makes it move with the rows.
        final float textureScale = 32.0f;
        instance.beginQuads();
        // Dark tint 0x202020 over the background texture.
        instance.setColorRgb(2105376);
        instance.addVertexUV(this.left, this.bottom, 0.0, this.left / textureScale, (this.bottom + (int)this.scrollAmount) / textureScale);
        instance.addVertexUV(this.right, this.bottom, 0.0, this.right / textureScale, (this.bottom + (int)this.scrollAmount) / textureScale);
        instance.addVertexUV(this.right, this.top, 0.0, this.right / textureScale, (this.top + (int)this.scrollAmount) / textureScale);
        instance.addVertexUV(this.left, this.top, 0.0, this.left / textureScale, (this.top + (int)this.scrollAmount) / textureScale);
        instance.flush();
        // listX is 2 pixels inside the centred list's left edge; listY is where the header or
        // first row starts, 4 pixels below top and moved up by the scroll.
        final int listX = this.left + this.width / 2 - this.getListWidth() / 2 + 2;
        final int listY = this.top + 4 - (int)this.scrollAmount;
        if (this.hasHeader) {
            this.drawHeader(listX, listY, instance);
        }
        // Rows are drawn before the edge covers, so those covers hide any row that extends past
        // top or bottom.
        this.drawSlots(listX, listY, mouseX, mouseY);
        // Depth testing is off so the covers draw over the rows.
        GL11.glDisable(2929);
        final int fadeHeight = 4;
        // Opaque textured bands from the screen top to top and from bottom to the full height hide
        // the overflowing rows.
        this.drawBackgroundGradient(0, this.top, 255, 255);
        this.drawBackgroundGradient(this.bottom, this.height, 255, 255);
        // Blending on, alpha test, texturing off and smooth shading (GL_SMOOTH) on, so the quads
        // below get per-vertex alpha gradients.
        GL11.glEnable(3042);
        GlCompat.blendFunc(770, 771, 0, 1);
        GL11.glDisable(3008);
        GL11.glShadeModel(7425);
        GL11.glDisable(3553);
        // Black strip 4 pixels high, opaque at the top edge and transparent inside the list; the
        // next quad mirrors it at the bottom.
        instance.beginQuads();
        instance.setColorAlpha(0, 0);
        instance.addVertexUV(this.left, this.top + fadeHeight, 0.0, 0.0, 1.0);
        instance.addVertexUV(this.right, this.top + fadeHeight, 0.0, 1.0, 1.0);
        instance.setColorAlpha(0, 255);
        instance.addVertexUV(this.right, this.top, 0.0, 1.0, 0.0);
        instance.addVertexUV(this.left, this.top, 0.0, 0.0, 0.0);
        instance.flush();
        instance.beginQuads();
        instance.setColorAlpha(0, 255);
        instance.addVertexUV(this.left, this.bottom, 0.0, 0.0, 1.0);
        instance.addVertexUV(this.right, this.bottom, 0.0, 1.0, 1.0);
        instance.setColorAlpha(0, 0);
        instance.addVertexUV(this.right, this.bottom - fadeHeight, 0.0, 1.0, 0.0);
        instance.addVertexUV(this.left, this.bottom - fadeHeight, 0.0, 0.0, 0.0);
        instance.flush();
        // The scrollbar is drawn only when the content is taller than the view.
        final int maxScroll = this.getMaxScroll();
        if (maxScroll > 0) {
            int thumbHeight = (this.bottom - this.top) * (this.bottom - this.top) / this.getContentHeight();
            if (thumbHeight < 32) {
                thumbHeight = 32;
            }
            if (thumbHeight > this.bottom - this.top - 8) {
                thumbHeight = this.bottom - this.top - 8;
            }
            // The thumb's offset is scrollAmount's share of maxScroll mapped onto its travel; e.g.
            // view 200, content 400, maxScroll 204, thumb 100 and scroll 102 put it 50 pixels
            // below top. It is also kept no higher than top.
            int thumbTop = (int)this.scrollAmount * (this.bottom - this.top - thumbHeight) / maxScroll + this.top;
            if (thumbTop < this.top) {
                thumbTop = this.top;
            }
            // Black track, then a mid-gray 0x808080 thumb, then a lighter 0xC0C0C0 face one pixel
            // smaller on the right and bottom, leaving a darker edge.
            instance.beginQuads();
            instance.setColorAlpha(0, 255);
            instance.addVertexUV(scrollbarX, this.bottom, 0.0, 0.0, 1.0);
            instance.addVertexUV(scrollbarRight, this.bottom, 0.0, 1.0, 1.0);
            instance.addVertexUV(scrollbarRight, this.top, 0.0, 1.0, 0.0);
            instance.addVertexUV(scrollbarX, this.top, 0.0, 0.0, 0.0);
            instance.flush();
            instance.beginQuads();
            instance.setColorAlpha(8421504, 255);
            instance.addVertexUV(scrollbarX, thumbTop + thumbHeight, 0.0, 0.0, 1.0);
            instance.addVertexUV(scrollbarRight, thumbTop + thumbHeight, 0.0, 1.0, 1.0);
            instance.addVertexUV(scrollbarRight, thumbTop, 0.0, 1.0, 0.0);
            instance.addVertexUV(scrollbarX, thumbTop, 0.0, 0.0, 0.0);
            instance.flush();
            instance.beginQuads();
            instance.setColorAlpha(12632256, 255);
            instance.addVertexUV(scrollbarX, thumbTop + thumbHeight - 1, 0.0, 0.0, 1.0);
            instance.addVertexUV(scrollbarRight - 1, thumbTop + thumbHeight - 1, 0.0, 1.0, 1.0);
            instance.addVertexUV(scrollbarRight - 1, thumbTop, 0.0, 1.0, 0.0);
            instance.addVertexUV(scrollbarX, thumbTop, 0.0, 0.0, 0.0);
            instance.flush();
        }
        // Subclass overlays are drawn after the scrollbar and before the GL state is restored:
        // texturing and alpha test back on, flat shading, blending off.
        this.postDraw(mouseX, mouseY);
        GL11.glEnable(3553);
        GL11.glShadeModel(7424);
        GL11.glEnable(3008);
        GL11.glDisable(3042);
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    /**
     * Fixed row width; getSlotAt, handleMouse and drawSlots centre it in the list area, and the
     * default getScrollbarX offset of 124 places the bar just past its right half of 110.
     */
    public int getListWidth() {
        return 220;
    }
    
    /**
     * Rows sit at slotHeight intervals from y after the header padding, and each is drawn only if
     * its span overlaps top to bottom, so rows out of view get no drawSlot call. entryHeight is
     * slotHeight minus 4, leaving a gap between rows.
     */
    protected void drawSlots(final int x, final int y, final int mouseX, final int mouseY) {
        final int count = this.getCount();
        final int textOffset = GuiDrawUtils.getTextOffset();
        final VertexBatch instance = VertexBatch.instance;
        int index = 0;
        // the first row skips the bounds check when the offset is zero
        boolean checkBounds = textOffset != 0;
        while (true) {
            if (checkBounds) {
                if (index >= count) {
                    return;
                }
            }
            final int rowTop = y + index * this.slotHeight + this.headerPadding;
            final int rowHeight = this.slotHeight - 4;
            if (rowTop <= this.bottom && rowTop + rowHeight >= this.top) {
                // Selection outline: a gray quad 2 pixels taller than the row at each end, then a
                // black quad inset by 1 pixel, leaving a 1-pixel gray border. Texturing is off for
                // these plain quads and back on before drawSlot.
                if (this.highlight && this.isSelected(index)) {
                    final int rowLeft = this.left + (this.width / 2 - this.getListWidth() / 2);
                    final int rowRight = this.left + this.width / 2 + this.getListWidth() / 2;
                    GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                    GL11.glDisable(3553);
                    instance.beginQuads();
                    instance.setColorRgb(8421504);
                    instance.addVertexUV(rowLeft, rowTop + rowHeight + 2, 0.0, 0.0, 1.0);
                    instance.addVertexUV(rowRight, rowTop + rowHeight + 2, 0.0, 1.0, 1.0);
                    instance.addVertexUV(rowRight, rowTop - 2, 0.0, 1.0, 0.0);
                    instance.addVertexUV(rowLeft, rowTop - 2, 0.0, 0.0, 0.0);
                    instance.setColorRgb(0);
                    instance.addVertexUV(rowLeft + 1, rowTop + rowHeight + 1, 0.0, 0.0, 1.0);
                    instance.addVertexUV(rowRight - 1, rowTop + rowHeight + 1, 0.0, 1.0, 1.0);
                    instance.addVertexUV(rowRight - 1, rowTop - 1, 0.0, 1.0, 0.0);
                    instance.addVertexUV(rowLeft + 1, rowTop - 1, 0.0, 0.0, 0.0);
                    instance.flush();
                    GL11.glEnable(3553);
                }
                this.drawSlot(index, x, rowTop, rowHeight, instance, mouseX, mouseY);
            }
            ++index;
            checkBounds = true;
        }
    }
    
    /**
     * Default bar column 124 pixels right of the centre, 14 pixels beyond a 220-wide list; it
     * ignores left. Overriding it also moves the area getSlotAt rejects.
     */
    protected int getScrollbarX() {
        return this.width / 2 + 124;
    }
    
    /**
     * Fills the full width between the two Y values with the background texture tinted 0x404040
     * and separate alphas at each edge; V uses absolute screen Y, so these bands do not move with
     * the scroll.
     */
    private void drawBackgroundGradient(final int gradientTop, final int gradientBottom, final int topAlpha, final int bottomAlpha) {
        final VertexBatch instance = VertexBatch.instance;
        this.game.getTextureManager().bindTexture(GuiDrawUtils.primaryTexture);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        final float textureScale = 32.0f;
        instance.beginQuads();
        instance.setColorAlpha(4210752, bottomAlpha);
        instance.addVertexUV(this.left, gradientBottom, 0.0, 0.0, gradientBottom / textureScale);
        instance.addVertexUV(this.left + this.width, gradientBottom, 0.0, this.width / textureScale, gradientBottom / textureScale);
        instance.setColorAlpha(4210752, topAlpha);
        instance.addVertexUV(this.left + this.width, gradientTop, 0.0, this.width / textureScale, gradientTop / textureScale);
        instance.addVertexUV(this.left, gradientTop, 0.0, 0.0, gradientTop / textureScale);
        instance.flush();
    }
    
    /**
     * Moves the list horizontally while keeping its width; a later setBounds resets it to 0.
     */
    public void setLeft(final int left) {
        this.left = left;
        this.right = left + this.width;
    }
    
    public int getSlotHeight() {
        return this.slotHeight;
    }
    
    /**
     * Only arrays shorter than two characters have their first character XORed with a fixed
     * constant; longer input is returned unchanged.
     */
    private static char[] xorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x31;
        }
        return charArray;
    }
    
    /**
     * Each character is XORed in place with key XOR a mask chosen by its position modulo 7, and
     * the resulting string is interned.
     */
    private static String decodeString(int key, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            char c = array[j];
            int mask;
            switch (j % 7) {
                case 0: {
                    mask = 101;
                    break;
                }
                case 1: {
                    mask = 53;
                    break;
                }
                case 2: {
                    mask = 116;
                    break;
                }
                case 3: {
                    mask = 113;
                    break;
                }
                case 4: {
                    mask = 6;
                    break;
                }
                case 5: {
                    mask = 17;
                    break;
                }
                default: {
                    mask = 49;
                    break;
                }
            }
            c ^= (char)(key ^ mask);
            array[j] = c;
        }
        return new String(array).intern();
    }
}
