/*
 * Renders Zombie mobs with armour layers, switching between a normal biped model set and a shadow
 * model set depending on whether the entity is drowning. The drawing, pass-setup and pre-render
 * entry points cast the entity to Zombie and call updateModels first, so mainModel, innerModel,
 * outerModel and the parent's baseModel point at the same set before anything is drawn. Texture
 * choice and an extra sway while converting are handled separately. Four strings decoded in the
 * static initializer supply the texture paths and a lookup key.
 */
package unnamed;

public class ModelSwitchRenderer extends LayerArmorFactory {

   private static final ResourceLocation specialTexture;
   private static final ResourceLocation fallbackTexture;
   private static final ResourceLocation alternateTexture;
   /**
    * Holds the parent's original base model, captured in the constructor, so updateModels can
    * restore it after showing the shadow model.
    */
   private BipedModel baseModel;
   private ShadowModel toggleModel;
   protected BipedModel primaryModel;
   protected BipedModel secondaryModel;
   protected BipedModel primaryRenderModel;
   protected BipedModel secondaryRenderModel;
   /**
    * Starts at 1 and is compared with the shadow model's getBodyHeight to decide whether the
    * shadow model set must be rebuilt.
    */
   private int modelVersion = 1;
   private static final String lookupKey;

   public ModelSwitchRenderer() {
      super(new ArmSwingModel(), 0.5F, 1.0F);
      // Must run after super() so the parent has already created its base model.
      this.baseModel = super.baseModel;
      this.toggleModel = new ShadowModel();
   }

   @Override
   protected void initModels() {
      this.innerModel = new ArmSwingModel(1.0F, true);
      this.outerModel = new ArmSwingModel(0.5F, true);
      // Keep references to the normal armour models, because updateModels overwrites innerModel
      // and outerModel while drowning.
      this.primaryModel = this.innerModel;
      this.secondaryModel = this.outerModel;
      this.primaryRenderModel = new ShadowModel(1.0F, 0.0F, true);
      this.secondaryRenderModel = new ShadowModel(0.5F, 0.0F, true);
   }

   protected int getRenderPasses(Zombie entity, int pass, float partialTicks) {
      this.updateModels(entity);
      return super.getRenderPasses(entity, pass, partialTicks);
   }

   public void renderAt(Zombie entity, double x, double y, double z, float yaw, float partialTicks) {
      this.updateModels(entity);
      super.renderEntity(entity, x, y, z, yaw, partialTicks);
   }

   protected ResourceLocation selectTexture(Zombie entity) {
      // BossMonster is tested first, so a drowning boss still gets specialTexture; otherwise
      // drowning selects alternateTexture and everything else fallbackTexture.
      return entity instanceof BossMonster?specialTexture:(entity.isDrowning()?alternateTexture:fallbackTexture);
   }

   protected void renderScaled(Zombie entity, float partialTicks) {
      this.updateModels(entity);
      super.preRenderCallback(entity, partialTicks);
   }

   private void updateModels(Zombie entity) {
      int[] renderState = RenderState.getRenderStateArray();
      // While drowning the shadow set is used, unless RenderState returns a non-null array, in
      // which case the normal set is kept.
      if(entity.isDrowning()) {
         // The toggle model and both render models are rebuilt together when the stored version no
         // longer equals the body height; with modelVersion 1 and getBodyHeight returning 2, all
         // three are recreated and modelVersion becomes 2, so the next call reuses them.
         if(this.modelVersion != this.toggleModel.getBodyHeight()) {
            this.toggleModel = new ShadowModel();
            this.modelVersion = this.toggleModel.getBodyHeight();
            this.primaryRenderModel = new ShadowModel(1.0F, 0.0F, true);
            this.secondaryRenderModel = new ShadowModel(0.5F, 0.0F, true);
         }

         this.mainModel = this.toggleModel;
         this.innerModel = this.primaryRenderModel;
         this.outerModel = this.secondaryRenderModel;
         if(renderState != null) {
            this.mainModel = this.baseModel;
            this.innerModel = this.primaryModel;
            this.outerModel = this.secondaryModel;
         }
      } else {
         this.mainModel = this.baseModel;
         this.innerModel = this.primaryModel;
         this.outerModel = this.secondaryModel;
      }

      // The parent draws from its own baseModel field, so it is synced to the chosen main model
      // here; this cast requires mainModel to be a BipedModel at this point.
      super.baseModel = (BipedModel)this.mainModel;
   }

   protected void applySway(Zombie entity, float swing, float rotation, float partialTicks) {
      if(entity.isConverting()) {
         // Adds a cosine wobble of amplitude pi/4 (about 0.785 rad) to the body rotation; at
         // ticksExisted 0 the offset is the full +0.785.
         rotation += (float)(Math.cos(entity.ticksExisted * 3.25D) * 3.141592653589793D * 0.25D);
      }

      super.applyRotations(entity, swing, rotation, partialTicks);
   }

   /**
    * This overload and the ones below only cast to Zombie and forward; passing any other entity
    * type throws ClassCastException.
    */
   protected void renderScaled(Monster entity, float partialTicks) {
      this.renderScaled((Zombie)entity, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Monster entity) {
      return this.selectTexture((Zombie)entity);
   }

   @Override
   public void renderEntity(Monster entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderAt((Zombie)entity, x, y, z, yaw, partialTicks);
   }

   protected int getRenderPasses(Monster entity, int pass, float partialTicks) {
      return this.getRenderPasses((Zombie)entity, pass, partialTicks);
   }

   @Override
   protected int getRenderPasses(CreatureEntity entity, int pass, float partialTicks) {
      return this.getRenderPasses((Zombie)entity, pass, partialTicks);
   }

   @Override
   protected void preRenderCallback(CreatureEntity entity, float partialTicks) {
      this.renderScaled((Zombie)entity, partialTicks);
   }

   @Override
   protected void applyRotations(CreatureEntity entity, float swing, float rotation, float partialTicks) {
      this.applySway((Zombie)entity, swing, rotation, partialTicks);
   }

   @Override
   public void renderBase(CreatureEntity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderAt((Zombie)entity, x, y, z, yaw, partialTicks);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.selectTexture((Zombie)entity);
   }

   @Override
   public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
      this.renderAt((Zombie)entity, x, y, z, yaw, partialTicks);
   }

   static {
      // decodes the packed string table in two passes
      String[] decoded = new String[4];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Each entry is one length character followed by that many encoded characters; the first
      // entry's length is given here, so offset starts at -1 and the pre-increment steps past the
      // slot where a length character would sit.
      char chunkLength = '*';
      int offset = -1;

      outer:
      while(true) {
         // Entries of the first table use key 31, and stage -1 routes them to the default branch.
         int key = 31;
         ++offset;
         String chunk = packed.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            String value = decodeXorString(key, xorStringToChars(chunk));
            switch(stage) {
            // Stage 0 handles the second table: each entry uses key 96, and the loop ends once the
            // offset passes that table's end.
            case 0:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  break;
               }

               break outer;
            // After storing an entry the next length character is read at the new offset; when the
            // first table is exhausted, source, length and offset are reset and control falls
            // through to key 96.
            default:
               decoded[count++] = value;
               if((offset += chunkLength) < packedLength) {
                  chunkLength = packed.charAt(offset);
                  continue outer;
               }

               packed = "";
               packedLength = "".length();
               chunkLength = '!';
               offset = -1;
               break;
            }

            key = 96;
            ++offset;
            chunk = packed.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }

      // Decoded entries are assigned out of order: index 0 is the drowning texture, 2 the fallback
      // and 3 the boss texture.
      lookupKey = decoded[1];
      specialTexture = new ResourceLocation(decoded[3]);
      fallbackTexture = new ResourceLocation(decoded[2]);
      alternateTexture = new ResourceLocation(decoded[0]);
   }

   private static char[] xorStringToChars(String value) {
      char[] chars = value.toCharArray();
      // A value shorter than two characters also has its first character flipped with 37 before
      // decoding.
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 37);
      }

      return chars;
   }

   private static String decodeXorString(int key, char[] chars) {
      int length = chars.length;

      for(int index = 0; length > index; ++index) {
         char current = chars[index];
         byte mask;
         switch(index % 7) {
         case 0:
            mask = 68;
            break;
         case 1:
            mask = 85;
            break;
         case 2:
            mask = 4;
            break;
         case 3:
            mask = 5;
            break;
         case 4:
            mask = 104;
            break;
         case 5:
            mask = 125;
            break;
         default:
            mask = 37;
         }

         // XOR with key ^ mask is its own inverse, and the mask repeats every seven characters.
         chars[index] = (char)(current ^ (key ^ mask));
      }

      return (new String(chars)).intern();
   }
}
