package unnamed;

public class TexturedEntityRenderer extends RenderBiped {

   private ResourceLocation2 texture;
   private TextureSource textureSource;

   public TexturedEntityRenderer(ModelBase model, TextureSource textureSource) {
      super(model, 0.5F);
      this.textureSource = textureSource;
      this.texture = this.textureSource.getTexture();
   }

   @Override
   protected ResourceLocation2 getEntityTexture(Entity2 entity) {
      return this.texture;
   }

   @Override
   public void doRender(Entity2 entity, double x, double y, double z, float yaw, float partialTicks) {
      String label = Items.getSourceLabel();
      super.doRender(entity, x, y, z, yaw, partialTicks);
      if(label != null) {
         int renderCount = Entity2.getRenderCount();
         ++renderCount;
         Entity2.setRenderCount(renderCount);
      }

   }

   @Override
   public void renderEntityTexture(Entity2 entity) {
      this.bindTexture(this.texture);
   }

   @Override
   public void bindTexture(ResourceLocation2 location) {
      String label = Items.getSourceLabel();
      ViewAngles.textureManager.releaseTexture(this.texture);
      String previousLabel = label;
      if(Entity2.getPassIndex() == 0) {
         Items.setSourceLabel("");
      }

   }
}
