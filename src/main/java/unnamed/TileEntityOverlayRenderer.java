/*
 * Adds an overlay pass to player rendering and installs itself as the renderer for AbstractPlayer
 * in the RenderManager. register uses findTypeMap to look through RenderManager's Map fields for
 * the one whose AbstractPlayer entry is a PlayerRenderer. It then replaces that entry with a new
 * instance bound to the manager. After that, each equipped-items pass draws the normal items first
 * and then hands the model and player to RenderCache.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Map;

import org.lwjgl.opengl.GL11;

public class TileEntityOverlayRenderer extends PlayerRenderer {

    private static final String[] messages;

    static {
        // Decodes the packed message data; each part is preceded by its length
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int length = data.length();
        char partLength = '*';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = decodeString(64, toXorChars(data.substring(pos, pos + partLength)));
            if ((pos += partLength) >= length) {
                break;
            }
            partLength = data.charAt(pos);
        }
        messages = decoded;
    }

    @Override
    public void renderEquippedItems(CreatureEntity entity, float partialTicks) {
        super.renderEquippedItems(entity, partialTicks);
        // 0.0625 is one sixteenth, the scale passed on to RenderCache.
        this.renderOverlay(entity, 0.0625F, partialTicks);
    }

    public void renderOverlay(CreatureEntity entity, float scale, float partialTicks) {
        // Skips the whole overlay, including the GL state changes below, while ArrayUtils2 reports
        // inactive.
        if (!ArrayUtils2.isActive()) return;

        if (entity instanceof AbstractClientPlayer) {
            AbstractClientPlayer player = (AbstractClientPlayer) entity;
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
            GL11.glDisable(32826);
            // The cast requires this renderer's model to be a BipedModel; another model type would
            // throw ClassCastException.
            BipedModel castedModel = (BipedModel) this.model;
            RenderCache.render(castedModel, player, scale, partialTicks);
        }
    }


    public static void register() {
        int[] map = ClassRef.getIds();
        RenderManager manager = RenderManager.instance;
        int[] flags = map;
        Map typeMap = findTypeMap(manager);
        if (typeMap == null) {
            ArrayUtils2.log(messages[2]);
            if (flags != null) {
                return;
            }
        }
        TileEntityOverlayRenderer r1 = new TileEntityOverlayRenderer();

        r1.setRenderManager(manager);
        // Map.put replaces the renderer the map held for AbstractPlayer, so the renderer
        // findTypeMap matched on is no longer used for that key.
        typeMap.put(AbstractPlayer.class, r1);
    }

    @SuppressWarnings("unchecked")
    public static Map findTypeMap(RenderManager o) {
        int[] map = ClassRef.getIds();
        Map vanillaMap;
        try {
            // Each field's value is read from the given manager. Any failure, such as an access
            // error, ends the search, is logged with the exception's class name and message, and
            // yields null.
            Field[] fields = Hooks.findFields(RenderManager.class, Map.class);
            // Without flags the first field is read before the bounds check
            for (int i2 = 0; (map == null && i2 == 0) || (i2 < fields.length); ) {
                vanillaMap = (Map) fields[i2].get(o);
                if (vanillaMap != null) {
                    Object playerRenderer = vanillaMap.get(AbstractPlayer.class);
                    // The test picks the map that maps AbstractPlayer to a PlayerRenderer, telling
                    // it apart from RenderManager's other Map fields.
                    if (playerRenderer instanceof PlayerRenderer) {
                        return vanillaMap;
                    }
                }
                i2++;
            }
        } catch (Exception e2) {
            ArrayUtils2.log(messages[0]);
            ArrayUtils2.log(e2.getClass().getName() + messages[1] + e2.getMessage());
            return null;
        }
        return null;
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '\u0072';
        }
        return chars;
    }

    private static String decodeString(int i, char[] arr) {
        int a = i;
        for (int cnt = 0; cnt < arr.length; cnt++) {
            arr[cnt] = (char) (arr[cnt] ^ (a ^ (new int[]{
                    98, 25, 1, 8, 26, 103, 114
            }[cnt % 7])));
        }
        return new String(arr).intern();
    }


}
