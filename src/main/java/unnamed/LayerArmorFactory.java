package unnamed;

import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public class LayerArmorFactory extends LeashRenderer {
    protected BipedModel baseModel;
    protected float modelScale;
    protected BipedModel innerModel;
    protected BipedModel outerModel;

    private static final Map textureCache;
    private static final String[] materialNames;
    private static final String defaultTexture;
    private static final String[] lookupStrings;

    // Decodes the string table chunk by chunk, then picks the material names out of it.
    static {
        String[] decoded = new String[20];
        int index = 0;
        String source = "";
        int sourceLength = "".length();
        char chunkSize = '\u0004';
        int position = -1;
        decodeLoop: while (true) {
            int shift = 14;
            position++;
            String chunk = source.substring(position, position + chunkSize);
            int state = -1;
            while (true) {
                int prevState = state;
                String decodedChunk = decodeString(shift, decodeChars(chunk));
                switch (state) {
                    case 0: {
                        decoded[index++] = decodedChunk;
                        if ((position += chunkSize) < sourceLength) {
                            chunkSize = source.charAt(position);
                            break;
                        }
                        lookupStrings = decoded;
                        defaultTexture = LayerArmorFactory.lookupStrings[14];
                        textureCache = Maps.newHashMap();
                        String[] reordered = new String[14];
                        String[] lookup = LayerArmorFactory.lookupStrings;
                        reordered[0] = lookup[2];
                        reordered[1] = lookup[15];
                        reordered[2] = lookup[16];
                        reordered[3] = lookup[1];
                        reordered[4] = lookup[19];
                        reordered[5] = lookup[5];
                        reordered[6] = lookup[10];
                        reordered[7] = lookup[0];
                        reordered[8] = lookup[7];
                        reordered[9] = lookup[13];
                        reordered[10] = lookup[4];
                        reordered[11] = lookup[18];
                        reordered[12] = lookup[9];
                        reordered[13] = lookup[11];
                        materialNames = reordered;
                        break decodeLoop;
                    }
                    default: {
                        decoded[index++] = decodedChunk;
                        if ((position += chunkSize) < sourceLength) {
                            chunkSize = source.charAt(position);
                            continue decodeLoop;
                        }
                        source = "";
                        sourceLength = "".length();
                        chunkSize = '\u0004';
                        position = -1;
                        break;
                    }
                }
                shift = 118;
                position++;
                chunk = source.substring(position, position + chunkSize);
                state = 0;
            }
        }
    }

    public LayerArmorFactory(BipedModel model, float shadowSize) {
        this(model, shadowSize, 1.0F);
    }

    public LayerArmorFactory(BipedModel baseModel, float shadowSize, float modelScale) {
        super(baseModel, shadowSize);
        this.baseModel = baseModel;
        this.modelScale = modelScale;

        this.initModels();
    }

    protected void initModels() {
        this.innerModel = new BipedModel(1.0F);
        this.outerModel = new BipedModel(0.5F);
    }

    public static ResourceLocation getArmorTexture(ItemArmor armorItem, int armorSlot) {
        return getArmorTextureWithOverlay(armorItem, armorSlot, null);
    }

    public static ResourceLocation getArmorTextureWithOverlay(ItemArmor armorItem, int armorSlot, String overlay) {
        String key = String.format(lookupStrings[8], materialNames[armorItem.armorIndex], Integer.valueOf(armorSlot == 2 ? 2 : 1), overlay == null ? "" : String.format(lookupStrings[3], overlay));
        ResourceLocation texture = (ResourceLocation) textureCache.get(key);
        if (texture == null) {
            texture = new ResourceLocation(key);
            textureCache.put(key, texture);
        }
        return texture;
    }

    protected int prepareArmor(Monster entityOak, int armorSlot, float partialTicks) {
        ItemStack itemstack = entityOak.getArmorStackAt(3 - armorSlot);
        if (itemstack != null) {
            Item2 item = itemstack.getItem();
            if (item instanceof ItemArmor) {
                ItemArmor itemarmor = (ItemArmor) item;
                this.bindTexture(getArmorTexture(itemarmor, armorSlot));
                BipedModel modelbase = armorSlot == 2 ? this.outerModel : this.innerModel;
                modelbase.head.visible = armorSlot == 0;
                modelbase.hat.visible = armorSlot == 0;
                modelbase.body.visible = armorSlot == 1 || armorSlot == 2;
                modelbase.rightArm.visible = armorSlot == 1;
                modelbase.leftArm.visible = armorSlot == 1;
                modelbase.rightLeg.visible = armorSlot == 2 || armorSlot == 3;
                modelbase.leftLeg.visible = armorSlot == 2 || armorSlot == 3;
                this.setRenderPassModel(modelbase);
                modelbase.isChild = this.baseModel.isChild;
                modelbase.isSneaking = this.baseModel.isSneaking;
                modelbase.isRiding = this.baseModel.isRiding;

                if (itemarmor.getMaterial() == ArmorMaterial.CLOTH) {
                    int color = itemarmor.getColor(itemstack);
                    float red = (float)(color >> 16 & 255) / 255.0F;
                    float green = (float)(color >> 8 & 255) / 255.0F;
                    float blue = (float)(color & 255) / 255.0F;
                    GL11.glColor3f(red, green, blue);

                    if (itemstack.hasCanDestroy()) {
                        return 31;
                    }

                    return 16;
                } else {
                    GL11.glColor3f(1.0F, 1.0F, 1.0F);

                    if (itemstack.hasCanDestroy()) {
                        return 15;
                    }

                    return 1;
                }
            }
        }

        return -1;
    }


    protected void prepareEnchantGlint(Monster entityOak, int armorSlot, float partialTicks) {
        ItemStack itemstack = entityOak.getArmorStackAt(3 - armorSlot);

        if (itemstack != null) {
            Item2 item = itemstack.getItem();

            if (item instanceof ItemArmor) {
                ItemArmor itemarmor = (ItemArmor) item;
                this.bindTexture(getArmorTextureWithOverlay(itemarmor, armorSlot, lookupStrings[12]));
                float brightness = 1.0F;

                GL11.glColor3f(1.0F, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void renderEntity(Monster entityOak, double x, double y, double z, float rotationYaw, float partialTicks) {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        this.setArmorVisibility(entityOak, entityOak.getMainHandItem());
        double renderY = y - entityOak.yOffset;

        if (entityOak.isSneaking()) {
            renderY -= 0.125D;
        }

        super.renderEntity(entityOak, x, renderY, z, rotationYaw, partialTicks);
        BipedModel innerForAim = this.innerModel;
        BipedModel outerForAim = this.outerModel;
        this.baseModel.isAimingBow = false;
        outerForAim.isAimingBow = false;
        innerForAim.isAimingBow = false;
        BipedModel innerForSneak = this.innerModel;
        BipedModel outerForSneak = this.outerModel;
        this.baseModel.isSneaking = false;
        outerForSneak.isSneaking = false;
        innerForSneak.isSneaking = false;
        BipedModel innerForPose = this.innerModel;
        BipedModel outerForPose = this.outerModel;
        this.baseModel.rightArmPose = 0;
        outerForPose.rightArmPose = 0;
        innerForPose.rightArmPose = 0;
    }

    protected ResourceLocation getEntityTexture(Monster entity) {
        return null;
    }

    protected void setArmorVisibility(Monster player, ItemStack itemstack) {
        BipedModel innerForPose = this.innerModel;
        BipedModel outerForPose = this.outerModel;
        BipedModel baseForPose = this.baseModel;
        int pose = itemstack != null ? 1 : 0;
        baseForPose.rightArmPose = pose;
        outerForPose.rightArmPose = pose;
        innerForPose.rightArmPose = pose;
        BipedModel innerForSneak = this.innerModel;
        BipedModel outerForSneak = this.outerModel;
        BipedModel baseForSneak = this.baseModel;
        boolean sneaking = player.isSneaking();
        baseForSneak.isSneaking = sneaking;
        outerForSneak.isSneaking = sneaking;
        innerForSneak.isSneaking = sneaking;
    }

    protected void renderHeldItems(Monster entityOak, float partialTicks) {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        super.renderEquippedItems(entityOak, partialTicks);

        int[] renderStateArray = RenderState.getRenderStateArray();
        ItemStack handItemStack = entityOak.getMainHandItem();
        int[] renderStateArrayCopy = renderStateArray;
        ItemStack helmetAsItemStack = entityOak.getArmorStackAt(3);

        if (helmetAsItemStack != null) {
            GL11.glPushMatrix();
            this.baseModel.head.postRender(0.0625F);

            Item2 item = helmetAsItemStack.getItem();

            helmet: {
                if (item instanceof BlockItem) {
                    Block block = Block.getBlockFromItem(item);
                    if (BlockRendererDispatcher.renderItemIn3d(block.getRenderType())) {
                        float scale = 0.625F;
                        GL11.glTranslatef(0.0F, -0.25F, 0.0F);
                        GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                        GL11.glScalef(scale, -scale, -scale);
                    }

                    ViewAngles.heldItemRenderer.renderLayer(entityOak, helmetAsItemStack, 0);
                    if (renderStateArrayCopy == null) {
                        break helmet;
                    }
                }

                if (item == Items.skull) {
                    float scale = 1.0625F;
                    GL11.glScalef(scale, -scale, -scale);
                    GameProfile gameprofile = null;

                    if (helmetAsItemStack.hasTagCompound()) {
                        NBTTagCompound nbttagcompound = helmetAsItemStack.getTagCompound();
                        String[] names = lookupStrings;
                        if (nbttagcompound.hasKey(names[17], 10)) {
                            gameprofile = ProfileNbtUtil.readProfile(nbttagcompound.getCompound(names[6]));
                        } else {
                            names = lookupStrings;
                            if (nbttagcompound.hasKey(names[6], 8) && !TextFormatter2.isBlank(nbttagcompound.getString(names[6]))) {
                                gameprofile = new GameProfile(null, nbttagcompound.getString(names[6]));
                            }
                        }
                    }

                    SkullRenderer.instance.renderHead(-0.5F, 0.0F, -0.5F, 1, 180.0F, helmetAsItemStack.getItemDamage(), gameprofile);
                }
            }

            GL11.glPopMatrix();
        }

        if (handItemStack != null && handItemStack.getItem() != null) {
            Item2 handItem = handItemStack.getItem();
            GL11.glPushMatrix();

            if (this.baseModel.isRiding) {
                float scale = 0.5F;
                GL11.glTranslatef(0.0F, 0.625F, 0.0F);
                GL11.glRotatef(-20.0F, -1.0F, 0.0F, 0.0F);
                GL11.glScalef(scale, scale, scale);
            }

            this.baseModel.rightArm.postRender(0.0625F);
            GL11.glTranslatef(-0.0625F, 0.4375F, 0.0625F);

            handPose: {
                if (handItem instanceof BlockItem && BlockRendererDispatcher.renderItemIn3d(Block.getBlockFromItem(handItem).getRenderType())) {
                    float scale = 0.5F;
                    GL11.glTranslatef(0.0F, 0.1875F, -0.3125F);
                    float blockScale = scale * 0.75F;
                    GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
                    GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                    GL11.glScalef(-blockScale, -blockScale, blockScale);
                    if (renderStateArrayCopy == null) {
                        break handPose;
                    }
                }

                if (handItem == Items.bow || handItem == Items.crossbow) {
                    float scale = 0.625F;
                    GL11.glTranslatef(0.0F, 0.125F, 0.3125F);
                    GL11.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
                    GL11.glScalef(scale, -scale, scale);
                    GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                    GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                    if (renderStateArrayCopy == null) {
                        break handPose;
                    }
                }

                if (handItem.isHandheld()) {
                    float scale = 0.625F;

                    if (handItem.hasSpecialBehavior()) {
                        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                        GL11.glTranslatef(0.0F, -0.125F, 0.0F);
                    }

                    this.translateToHead();
                    GL11.glScalef(scale, -scale, scale);
                    GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                    GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                    if (renderStateArrayCopy == null) {
                        break handPose;
                    }
                }

                float scale = 0.375F;
                GL11.glTranslatef(0.25F, 0.1875F, -0.1875F);
                GL11.glScalef(scale, scale, scale);
                GL11.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
            }

            handColor: {
                if (handItemStack.getItem().isDyeable()) {
                    // Tinted items are drawn in two colored passes.
                    for (int pass = 0; pass <= 1; pass++) {
                        int color = handItemStack.getItem().getColor(handItemStack, pass);
                        GL11.glColor4f((float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, 1.0F);
                        ViewAngles.heldItemRenderer.renderLayer(entityOak, handItemStack, pass);
                    }
                    if (renderStateArrayCopy == null) {
                        break handColor;
                    }
                }

                int color = handItemStack.getItem().getColor(handItemStack, 0);
                GL11.glColor4f((float)(color >> 16 & 255) / 255.0F, (float)(color >> 8 & 255) / 255.0F, (float)(color & 255) / 255.0F, 1.0F);
                ViewAngles.heldItemRenderer.renderLayer(entityOak, handItemStack, 0);
            }

            GL11.glPopMatrix();
        }
    }

    protected void translateToHead()
    {
        GL11.glTranslatef(0.0F, 0.1875F, 0.0F);
    }

    @Override
    protected void setupOverlayPass(CreatureEntity entity, int armorSlot, float partialTicks)
    {
        this.prepareEnchantGlint((Monster) entity, armorSlot, partialTicks);
    }

    @Override
    protected int getRenderPasses(CreatureEntity entity, int armorSlot, float partialTicks)
    {
        return this.prepareArmor((Monster) entity, armorSlot, partialTicks);
    }

    @Override
    protected void renderEquippedItems(CreatureEntity entity, float partialTicks)
    {
        this.renderHeldItems((Monster) entity, partialTicks);
    }

    @Override
    public void renderBase(CreatureEntity entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        this.renderEntity((Monster) entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    protected ResourceLocation getEntityTexture(Entity entity)
    {
        return this.getEntityTexture((Monster) entity);
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        this.renderEntity((Monster) entity, x, y, z, rotationYaw, partialTicks);
    }

    // Builds the first char array of an encoded string chunk.
    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x79;
        }
        return chars;
    }

    // XOR-decodes the chars with the key and a rotating seven-value mask.
    private static String decodeString(int key, char[] chars) {
        int len = chars.length;
        char[] working = chars;
        int keyValue = key;
        int index = 0;
        while (true) {
            int size = len;
            char[] snapshot = working;
            int keySnapshot = keyValue;
            len = size;
            if (size <= index) {
                return new String(working).intern();
            }
            char[] chars3 = working;
            int key3 = keyValue;
            int pos = index;
            char ch = chars3[pos];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 47;
                    break;
                }
                case 1: {
                    mask = 126;
                    break;
                }
                case 2: {
                    mask = 121;
                    break;
                }
                case 3: {
                    mask = 77;
                    break;
                }
                case 4: {
                    mask = 48;
                    break;
                }
                case 5: {
                    mask = 108;
                    break;
                }
                default: {
                    mask = 121;
                    break;
                }
            }
            chars3[pos] = (char) (ch ^ (key3 ^ mask));
            index++;
        }
    }
}
