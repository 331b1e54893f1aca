package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class PotionHud extends OverlayBase {

    private final transient ResourceLocation texture = new ResourceLocation(texts[13]);

    public boolean showEntries = true;
    public boolean showPotions = true;

    public PotionHud() {
        String key = getDecodeKey();
        if (Entity.getFlagValue() == 0) {
            setDecodeKey("");
        }
    }

    @Override
    public void render(HudRenderer renderer) {
        String key = getDecodeKey();
        GL11.glPushMatrix();
        int y = 25;
        String marker = key;

        int checkNext;
        Iterator iterator;
        if(this.showEntries) {
            iterator = this.collectEntries().iterator();
            if(marker != null) {
                checkNext = 0;
            } else {
                checkNext = 1;
            }

            label145:
            while(true) {
                if(checkNext != 0) {
                    if(iterator.hasNext()) {
                        checkNext = 0;
                        continue;
                    }
                    break label145;
                }

                ItemStack stack = (ItemStack)iterator.next();
                if(stack != null) {
                    label129: {
                        int percent = (int)((double)(stack.getMaxDamage() - stack.getItemDamage()) / (double)stack.getMaxDamage() * 100.0D);
                        if(Game.getInstance().getSettings().displayMode.equals(DisplayMode.PERCENTAGE)) {
                            if(stack.getMaxDamage() <= 0) {
                                break label129;
                            }

                            renderer.drawString(this.context.fontRenderer, (percent > 90?texts[9]:(percent > 80?texts[1]:(percent > 50?texts[4]:(percent > 25?texts[15]:texts[3])))) + percent + "", 20, y + 4, -1);
                            if(marker == null) {
                                break label129;
                            }
                        }

                        if(Game.getInstance().getSettings().displayMode.equals(DisplayMode.NUMBER) && stack.getMaxDamage() > 0) {
                            renderer.drawString(this.context.fontRenderer, (percent > 90?texts[14]:(percent > 80?texts[8]:(percent > 50?texts[7]:(percent > 25?texts[10]:texts[0])))) + (stack.getMaxDamage() - stack.getItemDamage()) + "" + stack.getMaxDamage(), 20, y + 4, -1);
                        }
                    }

                    RenderUtil.a(2, y, stack);
                    checkNext = 1;
                    y += 15;
                } else {
                    checkNext = 1;
                }
            }
        }

        if(this.showPotions) {
            ArrayList effects = new ArrayList(this.context.player.getActivePotionEffects());
            y += 2;
            iterator = effects.iterator();
            if(marker != null) {
                checkNext = 0;
            } else {
                checkNext = 1;
            }

            label91: {
                while(true) {
                    if(checkNext != 0) {
                        if(iterator.hasNext()) {
                            checkNext = 0;
                            continue;
                        }
                        break label91;
                    }

                    PotionEffect effect = (PotionEffect)iterator.next();
                    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    this.context.getTextureManager().bindTexture(this.texture);
                    Potion status = Potion.BY_ID[effect.getTypeId()];
                    if(status.hasIcon()) {
                        int iconIndex = status.getIconIndex();
                        renderer.drawTexturedRect(1, y + 1, iconIndex % 8 * 18, 198 + iconIndex / 8 * 18, 18, 18);
                    }

                    String text = Translations.translate(effect.getStatName(), new Object[0]);
                    renderer.drawString(this.context.fontRenderer, text + " " + (effect.getLevel() == 0?"":(effect.getLevel() == 1?texts[5]:(effect.getLevel() == 2?texts[12]:(effect.getLevel() == 3?texts[2]:(effect.getLevel() == 4?"":""))))), 22, y, -1);
                    text = effect.getCount() > 20000?texts[11]:TimeFormat.formatShort(effect.getCount() / 20 * 1000, false);
                    renderer.drawString(this.context.fontRenderer, texts[6] + text, 22, y + 10, -1);
                    checkNext = 1;
                    y += 20;
                }
            }
        }

        GL11.glPopMatrix();
    }

    public List collectEntries() {
        ArrayList entries = Lists.newArrayList();
        entries.add(this.context.player.getInventoryStack(3));
        String key = getDecodeKey();
        entries.add(this.context.player.getInventoryStack(2));
        String marker = key;
        entries.add(this.context.player.getInventoryStack(1));
        entries.add(this.context.player.getInventoryStack(0));
        if(this.context.player.getHeldItem() != null) {
            entries.add(this.context.player.getHeldItem());
        }

        if(marker != null) {
            Entity.setCounter(Entity.getCounter() + 1);
        }

        return entries;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    private static String decodeKey;
    private static final String[] texts;

    // Builds the string table from the packed data.
    static {
        String[] decoded = new String[16];
        int slot = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0002';
        setDecodeKey((String)null);
        int index = -1;
        String[] result;

        outer:
        while(true) {
            int mask = 55;
            index++;
            String chunk = data.substring(index, index + chunkLength);
            int state = -1;
            while(true) {
                String value = decodeString(mask, toXoredChars(chunk));
                switch(state) {
                    case 0:
                        decoded[slot++] = value;
                        if((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        result = decoded;
                        break outer;
                    default:
                        decoded[slot++] = value;
                        if((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u0002';
                        index = -1;
                        break;
                }
                mask = 57;
                index++;
                chunk = data.substring(index, index + chunkLength);
                state = 0;
            }
        }

        texts = result;
    }

    public static void setDecodeKey(String decodeKeyy) {
        decodeKey = decodeKeyy;
    }

    public static String getDecodeKey() {
        return decodeKey;
    }

    private static char[] toXoredChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ BLANK_STRING);
        }
        return chars;
    }

    private static String decodeString(int bitMask, char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) (chars[i] ^ bitMask ^ specificBitMask(i));
        }
        return new String(chars).intern();
    }

    private static int specificBitMask(int index) {
        switch (index % 7) {
            case 0:
                return BITMASK_0;
            case 1:
                return BITMASK_1;
            case 2:
                return BITMASK_2;
            case 3:
                return BITMASK_3;
            case 4:
                return BITMASK_4;
            case 5:
                return BITMASK_5;
            default:
                return BITMASK_DEFAULT;
        }
    }

    private static final int BLANK_STRING = 0x3d;
    private static final int BITMASK_0 = 62;
    private static final int BITMASK_1 = 21;
    private static final int BITMASK_2 = 97;
    private static final int BITMASK_3 = 65;
    private static final int BITMASK_4 = 124;
    private static final int BITMASK_5 = 49;
    private static final int BITMASK_DEFAULT = 61;

}
