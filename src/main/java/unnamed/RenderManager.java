package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL11;

/**
 * Draws entities: it holds the renderer of each entity class and what the renderers share for a frame
 * (the viewer, its view angles, the world, the texture manager and the font).
 */
public class RenderManager {

    public static RenderManager instance = new RenderManager();
    public static double viewX;
    public static double viewY;
    public static double viewZ;

    private final Map<Class, RenderEntity> entityRenderMap = new HashMap<>();
    private final RenderEntity defaultRenderer = new BlankRenderer();
    public TextureManager textureManager;
    public GlyphTextRenderer fontRenderer;
    public ItemInHandRenderer itemRenderer;
    public World2 world;
    public CreatureEntity renderViewEntity;
    public GameSettings gameSettings;
    public float playerViewX;
    public float playerViewY;

    private RenderManager() {
        this.register(FallingBlockEntity.class, new BlockRenderer());
        this.register(ItemFrame.class, new HeldItemRenderer3());
        this.register(ItemDrop.class, new RenderItemEntity());
        this.register(ExperienceOrb.class, new SpriteEntityRenderer());
        this.register(EntityArrow2.class, new EntityArrowRenderer());
        this.register(AbstractPlayer.class, new PlayerRenderer());
        this.register(WallClimbingArthropod.class, new BaseGlowRenderer());
        this.register(WitherSkeleton.class, new SmallMobRenderer());
        this.register(Zombie.class, new ModelSwitchRenderer());
        this.register(Zombie2.class, new VariantEntityRenderer());
        this.register(FireballShooterMob.class, new CowRenderer());
        this.register(FireballFlyingMob.class, new DualTextureRenderer());
        this.register(ClimbingMob.class, new HeadItemRenderer());
        this.register(SnowGolemEntity.class, new HeldItemRenderer4());
        this.register(AngeredMonster.class, new HeldItemRenderer5());
        this.register(PerchingFlyer.class, new ItemEntityRenderer());
        this.register(Creeper2.class, new OverlayRenderer());
        this.register(WitherEntity.class, new OverlayRenderer2());
        this.register(CarryingTeleportingMonster.class, new ProjectileRenderer());
        this.register(WebSpinnerMob.class, new RotatingEntityRenderer());
        this.register(MagmaCube.class, new SlimeRenderer());
        this.register(Villager.class, new VariantRenderer());
        this.register(LivingEntity.class, new ShieldStyleRenderer());
        this.register(GhostMob.class, new SimpleMobRenderer());
        this.register(MonsterTypeA.class, new RainbowLayerRenderer(new PigModel2(), new QuadrupedHeadModel(), 0.5F));
        this.register(EntityRabbit.class, new WolfCollarLayer(new QuadrupedModel3(), new QuadrupedModel3(), 0.5F));
        this.register(EntityPassiveBeast.class, new ScaledEntityRenderer(new QuadrupedModel4(), 0.5F));
        this.register(EntityLiving.class, new MobRenderer2(new HeadBodyModel(), 0.5F));
        this.register(EntityCow.class, new HeldItemRenderer2(new HeadBodyModel(), 0.5F));
        this.register(EntityBoat.class, new ChargedLayer(new BoxModel(), new BoxModel(0.5F), 0.5F));
        this.register(BlockBurstSpawner.class, new BoltRenderer());
        this.register(SmokeCloudEntity.class, new CreeperRenderer());
        this.register(EntityMinecart.class, new LivingEntityRenderer());
        this.register(Creeper.class, new FireLayer());
        this.register(Minecart.class, new HeldItemLayer());
        this.register(PaintingEntity.class, new FlatBlockRenderer());
        this.register(EntityPlacement.class, new FloatingBodyRenderer());
        this.register(FishHook.class, new ItemSpriteRenderer());
        this.register(DamageTrackingEntity.class, new MobRenderer());
        this.register(PotionFireball.class, new ModelMobRenderer());
        this.register(LeashKnot.class, new SimpleModelRenderer());
        this.defaultRenderer.setRenderManager(this);
    }

    private void register(Class entityClass, RenderEntity renderer) {
        this.entityRenderMap.put(entityClass, renderer);
        renderer.setRenderManager(this);
    }

    /** The renderer of the entity's class, or of its nearest registered superclass. */
    public RenderEntity getEntityRenderObject(Entity entity) {
        for (Class type = entity.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            RenderEntity renderer = this.entityRenderMap.get(type);
            if (renderer != null) {
                return renderer;
            }
        }
        return this.defaultRenderer;
    }

    /** Takes what the renderers share for this frame from the game and the entity the view follows. */
    public void cacheActiveRenderInfo(World2 world, TextureManager textureManager, GlyphTextRenderer fontRenderer, CreatureEntity viewer, ItemInHandRenderer itemRenderer, GameSettings settings, float partialTicks) {
        this.world = world;
        this.textureManager = textureManager;
        this.fontRenderer = fontRenderer;
        this.renderViewEntity = viewer;
        this.itemRenderer = itemRenderer;
        this.gameSettings = settings;
        this.playerViewY = viewer.prevRotationYaw + (viewer.rotationYaw - viewer.prevRotationYaw) * partialTicks;
        this.playerViewX = viewer.prevRotationPitch + (viewer.rotationPitch - viewer.prevRotationPitch) * partialTicks;
        if (settings.thirdPersonView == 2) {
            this.playerViewY += 180.0F;
        }
        viewX = viewer.lastTickPosX + (viewer.posX - viewer.lastTickPosX) * partialTicks;
        viewY = viewer.lastTickPosY + (viewer.posY - viewer.lastTickPosY) * partialTicks;
        viewZ = viewer.lastTickPosZ + (viewer.posZ - viewer.lastTickPosZ) * partialTicks;
        ViewAngles.update(this, Minecraft.getInstance() == null ? null : Minecraft.getInstance().hitResult);
    }

    /** Draws the entity where it stands this frame, relative to the viewer. */
    public void renderEntityStatic(Entity entity, float partialTicks) {
        double x = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
        double y = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
        double z = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
        float yaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        int brightness = entity.getBrightnessForRender(partialTicks);
        GlCompat.multiTexCoord2f(GlCompat.texture1Unit, (float) (brightness % 65536), (float) (brightness / 65536));
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderEntity(entity, x - viewX, y - viewY, z - viewZ, yaw, partialTicks);
    }

    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        RenderEntity renderer = this.getEntityRenderObject(entity);
        renderer.doRender(entity, x, y, z, yaw, partialTicks);
        renderer.renderShadowAndFire(entity, x, y, z, yaw, partialTicks);
    }

    public void registerIcons(TextureMap map) {
        for (RenderEntity renderer : this.entityRenderMap.values()) {
            renderer.handlePacket(map);
        }
    }

    public GlyphTextRenderer getFontRenderer() {
        return this.fontRenderer;
    }

    /** The light at a place, 0 to 1, as the shadow under an entity fades with it. */
    public double getLightLevel(double x, double y, double z) {
        return this.world == null ? 1.0D : this.world.getBrightness((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
