/*
 * Base class for rectangular GUI widgets. Each widget keeps its bounds, the last mouse position it
 * was given, enabled and visible flags, and one list of listener objects. Callers set the mouse
 * coordinates first. render then records whether the widget is hovered, and the two dispatch
 * methods run the matching listeners only while the pointer lies inside the bounds. A static flag
 * shared by every widget is read and toggled by the constructor and addChild, together with the
 * counter held on Entity.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractWidget extends Stateful {
   /**
    * Mouse coordinates start at 0 and change only through the setters, so hit tests use whatever
    * values the caller last supplied.
    */
   protected int mouseX = 0;
   protected int mouseY = 0;
   protected int width;
   protected int height;
   protected int x;
   protected int y;
   protected boolean enabled = true;
   protected boolean visible = true;
   /**
    * Holds listeners of mixed kinds added by addChild, setAction and setClickHandler; the dispatch
    * methods tell them apart by type.
    */
   protected List children = Lists.newArrayList();
   protected String text;
   protected boolean hovered = false;
   /**
    * Both fields copy the state reference inherited from Stateful once, at construction, so a
    * later reassignment of state is not seen here.
    */
   protected final Minecraft client = this.state;
   protected final Minecraft mc = this.state;
   private static boolean initialized;


   /**
    * If the shared static flag is already set when the widget is built, the Entity state counter
    * is raised by one.
    */
   public AbstractWidget(String name, int x, int y, int width, int height) {
      boolean initializedFlag = isInitialized();
      this.text = name;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
      if(initializedFlag) {
         int stateCounter = Entity.getStateCounter();
         stateCounter = stateCounter + 1;
         Entity.setStateCounter(stateCounter);
      }

   }

   @Override
   public void update() {
   }

   @Override
   public void render() {
      // hovered is cached here, so isHovered reports the state as of the last render call. A
      // hidden widget is never hovered.
      this.hovered = this.visible && this.isMouseOver();
   }

   /**
    * Returns this so calls can be chained. While the Entity counter is non-zero, each call flips
    * the shared static flag.
    */
   public AbstractWidget addChild(UpdateListener behavior) {
      this.children.add(behavior);
      if(Entity.getStateCounter() != 0) {
         setInitialized(!isInitialized());
      }

      return this;
   }

   public AbstractWidget setAction(UpdateListener behavior) {
      return this.addChild(behavior);
   }

   public AbstractWidget setClickHandler(UpdateListener behavior) {
      return this.addChild(behavior);
   }

   /**
    * Calls handle on each ExtendedUpdateListener child in list order, only when the pointer is
    * over an enabled widget.
    */
   public void dispatchTickBehaviors() {
      boolean uninitialized = isUninitialized();
      if(!this.isMouseOver()) {
         return;
      }
      if(this.children.isEmpty()) {
         return;
      }
      Iterator iterator = this.children.iterator();
      // the flag only decides whether the first element is fetched before checking hasNext
      boolean checkNext = uninitialized;

      // Every child is visited either way. With the flag false, the first element is fetched at
      // once, which the isEmpty check above allows. After each element, hasNext is checked before
      // fetching again. For children [A, B]: fetch A, hasNext is true, fetch B, hasNext is false,
      // return.
      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return;
            }
            checkNext = false;
            continue;
         }
         UpdateListener behavior = (UpdateListener)iterator.next();
         if(behavior instanceof ExtendedUpdateListener) {
            behavior.handle(this);
         }
         checkNext = true;
      }
   }

   /**
    * Same walk as dispatchTickBehaviors, but only PostProcessor children are handled.
    */
   public void dispatchRenderBehaviors() {
      boolean uninitialized = isUninitialized();
      if(!this.isMouseOver()) {
         return;
      }
      if(this.children.isEmpty()) {
         return;
      }
      Iterator iterator = this.children.iterator();
      boolean checkNext = uninitialized;

      while(true) {
         if(checkNext) {
            if(!iterator.hasNext()) {
               return;
            }
            checkNext = false;
            continue;
         }
         UpdateListener behavior = (UpdateListener)iterator.next();
         if(behavior instanceof PostProcessor) {
            behavior.handle(this);
         }
         checkNext = true;
      }
   }

   /**
    * Edges are inclusive. With x 10 and width 100, mouseX values 10 through 110 all count, which
    * is 101 columns. A disabled widget never reports the pointer over it.
    */
   public boolean isMouseOver() {
      return this.enabled && this.mouseX >= this.x && this.mouseY >= this.y && this.mouseX <= this.x + this.width && this.mouseY <= this.y + this.height;
   }

   public int getMouseX() {
      return this.mouseX;
   }

   public int getMouseY() {
      return this.mouseY;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isVisible() {
      return this.visible;
   }

   /**
    * Returns the live list, so changes made through it affect both dispatch methods.
    */
   public List getChildren() {
      return this.children;
   }

   public String getText() {
      return this.text;
   }

   public boolean isHovered() {
      return this.hovered;
   }

   public void setMouseX(int mouseX) {
      this.mouseX = mouseX;
   }

   public void setMouseY(int mouseY) {
      this.mouseY = mouseY;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   /**
    * Replaces the list reference; dispatch then walks the new list.
    */
   public void setChildren(List children) {
      this.children = children;
   }

   public void setText(String text) {
      this.text = text;
   }

   public void setHovered(boolean hovered) {
      this.hovered = hovered;
   }

   public static void setInitialized(boolean initialized) {
      AbstractWidget.initialized = initialized;
   }

   public static boolean isInitialized() {
      return initialized;
   }

   static {
      if(!isUninitialized()) {
         setInitialized(true);
      }

   }

   public static boolean isUninitialized() {
      if(!isInitialized()) {
         return true;
      } else {
         return false;
      }
   }
}
