/*
 * Keeps an array of RenderGroup objects and, only while visible is true, renders them in array
 * order through each group's renderItems.
 */
package unnamed;

public class RenderGroupList {
   public RenderGroup[] groups = new RenderGroup[0];
   public boolean visible = false;

   public void renderGroups(BipedModel model, AbstractClientPlayer player, float partialTicks, float scale) {
      int[] flags = ClassRef.getFlags();
      if(this.visible) {
         int index = 0;
         // when set, the bounds check runs before the next group is rendered
         int checkBounds = flags == null ? 0 : 1;
         while(true) {
            if(checkBounds != 0) {
               if(index >= this.groups.length) {
                  return;
               }

               checkBounds = 0;
            } else {
               // Each group gets the same model, player, partialTicks and scale arguments.
               this.groups[index].renderItems(model, player, partialTicks, scale);
               ++index;
               checkBounds = 1;
            }
         }
      }

   }

   public boolean isVisible() {
      return this.visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public RenderGroup[] getGroups() {
      return this.groups;
   }

   public void addGroup(RenderGroup group) {
      // groups is replaced by the array that ArrayUtils2.append returns for the old array and the
      // new group.
      this.groups = (RenderGroup[])ArrayUtils2.append(this.groups, group);
   }
}
