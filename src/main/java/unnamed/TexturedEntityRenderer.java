/*
 * Renders a biped with one texture fetched from a TextureSource at construction, and ties drawing
 * to a shared name on Items and a counter on Entity.
 */
package unnamed;

public class TexturedEntityRenderer extends RenderBiped {

   private ResourceLocation texture;
   private TextureSource textureSource;

   public TexturedEntityRenderer(ModelBase model, TextureSource textureSource) {
      super(model, 0.5F);
      this.textureSource = textureSource;
      // The texture is read once here, so later changes in the source are not seen by this
      // renderer.
      this.texture = this.textureSource.getTexture();
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.texture;
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      // The name is read before drawing, so the counter step depends on its value at entry, even
      // if a bind during the draw clears it.
      String label = Items.getName();
      super.doRender(entity, x, y, z, yaw, partialTicks);
      if(label != null) {
         int renderCount = Entity.getRenderCount();
         ++renderCount;
         Entity.setRenderCount(renderCount);
      }

   }

   @Override
   public void renderEntityTexture(Entity entity) {
      this.bindTexture(this.texture);
   }

   @Override
   public void bindTexture(ResourceLocation location) {
      String label = Items.getName();
      ViewAngles.textureManager.releaseTexture(this.texture);
      String previousLabel = label;
      if(Entity.getPassIndex() == 0) {
         Items.setName("");
      }

   }
}
