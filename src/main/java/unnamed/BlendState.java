package unnamed;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

/**
 * Represents an immutable state for an OpenGL blend state
 */
public class BlendState {

    private static BlendState currentState;

    private final int srcRgb;
    private final int dstRgb;
    private final int srcAlpha;
    private final int dstAlpha;
    private final int equation;
    private final boolean separateAlpha;
    private final boolean enabled;
    private static final String lookupKey;
    private static final String[] lookupStrings;

    static {
        String[] decoded = new String[26];
        int count = 0;
        String encoded = "";
        int encodedLength = "".length();
        char chunkLength = '\u0006';
        int offset = -1;
        outer:
        while (true) {
            int key = 120;
            offset++;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                String text = decodeBytes(key, getCharArray(chunk));
                switch (pass) {
                    case 0:
                        decoded[count++] = text;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }
                        break outer;
                    default:
                        decoded[count++] = text;
                        if ((offset += chunkLength) < encodedLength) {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }
                        // second table uses its own chunk length and key
                        encoded = "";
                        encodedLength = "".length();
                        chunkLength = '\b';
                        offset = -1;
                        break;
                }
                key = 25;
                offset++;
                chunk = encoded.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
        lookupStrings = decoded;
        lookupKey = lookupStrings[22];
        currentState = null;
    }

    private BlendState(boolean separateAlpha, boolean enabled, int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
        this.separateAlpha = separateAlpha;
        this.srcRgb = srcRgb;
        this.dstRgb = dstRgb;
        this.srcAlpha = srcAlpha;
        this.dstAlpha = dstAlpha;
        this.enabled = enabled;
        this.equation = equation;
    }

    /**
     * Creates an OpenGL blend state that is disabled
     */
    public BlendState() {
        this(false, true, GL11.GL_ONE, GL11.GL_ZERO, GL11.GL_ONE, GL11.GL_ZERO, GL14.GL_FUNC_ADD);
    }

    /**
     * Creates an OpenGL blend state with all four blend values initialised to
     * the value specified.
     *
     * @param src      The source factor
     * @param dst      The destination factor
     * @param equation The blend equation
     */
    public BlendState(int src, int dst, int equation) {
        this(false, false, src, dst, src, dst, equation);
    }

    /**
     * Creates an OpenGL blend state with the alpha blend values different to the
     * RGB blend values.
     *
     * @param srcRgb   The source RGB factor
     * @param dstRgb   The destination RGB factor
     * @param srcAlpha The source alpha factor
     * @param dstAlpha The destination alpha factor
     * @param equation The blend equation
     */
    public BlendState(int srcRgb, int dstRgb, int srcAlpha, int dstAlpha, int equation) {
        this(true, false, srcRgb, dstRgb, srcAlpha, dstAlpha, equation);
    }

    /**
     * Applies this blend state
     */
    public void apply() {
        final boolean b = LayoutException.isActive();
        if (this.equals(currentState)) {
            return;
        }
        if (currentState == null || this.enabled != currentState.isEnabled()) {
            currentState = this;
            if (this.enabled) {
                GL11.glDisable(GL11.GL_BLEND);
                return;
            }
            GL11.glEnable(GL11.GL_BLEND);
        }

        GL14.glBlendEquation(this.equation);
        if (this.separateAlpha) {
            GL14.glBlendFuncSeparate(this.srcRgb, this.dstRgb, this.srcAlpha, this.dstAlpha);
            if (b) {
                return;
            }
        }

        GL11.glBlendFunc(this.srcRgb, this.dstRgb);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendState)) {
            return false;
        }
        final BlendState that = (BlendState) obj;
        if (this.equation != that.equation) {
            return false;
        }
        if (this.dstAlpha != that.dstAlpha) {
            return false;
        }
        if (this.dstRgb != that.dstRgb) {
            return false;
        }
        if (this.enabled != that.enabled) {
            return false;
        }
        if (this.separateAlpha != that.separateAlpha) {
            return false;
        }
        if (this.srcAlpha != that.srcAlpha) {
            return false;
        }
        return this.srcRgb == that.srcRgb;
    }

    @Override
    public int hashCode() {
        final boolean mode = LayoutException.isActive();
        int result = this.srcRgb;
        result = 31 * result + this.srcAlpha;
        result = 31 * result + this.dstRgb;
        result = 31 * result + this.dstAlpha;
        result = 31 * result + this.equation;
        result = 31 * result + (this.separateAlpha ? 1 : 0);
        result = 31 * result + (this.enabled ? 1 : 0);
        if (Entity.getState() == 0) {
            LayoutException.setActive(!mode);
        }
        return result;

    }

    public boolean isEnabled() {
        return this.enabled;

    }

    /**
     * Creates a BlendState from a json object
     *
     * @param json the json object representing the state
     * @return the state created from the json object
     */
    public static BlendState fromJson(JsonObject json) {
        if (json == null) {
            return new BlendState();
        }
        int blendFunc = GL14.GL_FUNC_ADD;
        int srcRgb = GL11.GL_ONE;
        int dstRgb = GL11.GL_ZERO;
        int srcAlpha = GL11.GL_ONE;
        int dstAlpha = GL11.GL_ZERO;
        boolean noEffect = true;
        boolean alpha = false;

        String[] strings = lookupStrings;
        String str = strings[1];
        JsonObject jsonObject = json;
        if (JsonUtils.hasString(jsonObject, str)) {
            String asString = json.get(strings[20]).getAsString();
            blendFunc = parseEquation(asString);
            if (blendFunc != GL14.GL_FUNC_ADD) {
                noEffect = false;
            }
        }

        jsonObject = json;
        strings = lookupStrings;
        if (JsonUtils.hasString(jsonObject, strings[11])) {
            String asString = json.get(strings[14]).getAsString();
            srcRgb = parseFactor(asString);
            if (srcRgb != GL11.GL_ONE) {
                noEffect = false;
            }
        }

        jsonObject = json;
        strings = lookupStrings;
        if (JsonUtils.hasString(jsonObject, strings[16])) {
            String asString = json.get(strings[0]).getAsString();
            dstRgb = parseFactor(asString);
            if (dstRgb != GL11.GL_ZERO) {
                noEffect = false;
            }
        }

        jsonObject = json;
        strings = lookupStrings;
        if (JsonUtils.hasString(jsonObject, strings[10])) {
            alpha = true;
            String asString = json.get(strings[10]).getAsString();
            srcAlpha = parseFactor(asString);
            if (srcAlpha != GL11.GL_ONE) {
                noEffect = false;
            }
        }

        jsonObject = json;
        strings = lookupStrings;
        if (JsonUtils.hasString(jsonObject, strings[6])) {
            alpha = true;
            String asString = json.get(strings[6]).getAsString();
            dstAlpha = parseFactor(asString);
            if (dstAlpha != GL11.GL_ZERO) {
                noEffect = false;
            }
        }

        if (noEffect) {
            return new BlendState();
        }
        if (alpha) {
            return new BlendState(srcRgb, dstRgb, srcAlpha, dstAlpha, blendFunc);
        }

        return new BlendState(srcRgb, dstRgb, blendFunc);
    }

    private static int parseEquation(String equation) {
        equation = equation.trim();
        equation = equation.toLowerCase();

        if (equation.equals(lookupStrings[3])) {
            return GL14.GL_FUNC_ADD;
        }
        if (equation.equals(lookupStrings[21])) {
            return GL14.GL_FUNC_SUBTRACT;
        }
        if (equation.equals(lookupStrings[8])) {
            return GL14.GL_FUNC_REVERSE_SUBTRACT;
        }
        if (equation.equals(lookupStrings[15])) {
            return GL14.GL_FUNC_REVERSE_SUBTRACT;
        }
        if (equation.equals(lookupStrings[5])) {
            return GL14.GL_MIN;
        }
        if (equation.equals(lookupStrings[7])) {
            return GL14.GL_MAX;
        }
        return GL14.GL_FUNC_ADD;
    }

    private static int parseFactor(String fac) {
        fac = fac.trim();
        fac = fac.toLowerCase();


        fac = fac.replaceAll("", "");
        fac = fac.replaceAll(lookupStrings[18], "");
        fac = fac.replaceAll(lookupStrings[19], "");
        fac = fac.replaceAll(lookupStrings[23], "");

        if (fac.equals("")) {
            return GL11.GL_ZERO;
        }
        if (fac.equals("")) {
            return GL11.GL_ONE;
        }

        if (fac.equals(lookupStrings[9])) {
            return GL11.GL_SRC_COLOR;
        }
        if (fac.equals(lookupStrings[2])) {
            return GL11.GL_ONE_MINUS_SRC_COLOR;
        }

        if (fac.equals(lookupStrings[24])) {
            return GL11.GL_DST_COLOR;
        }
        if (fac.equals(lookupStrings[4])) {
            return GL11.GL_ONE_MINUS_DST_COLOR;
        }

        if (fac.equals(lookupStrings[25])) {
            return GL11.GL_SRC_ALPHA;
        }
        if (fac.equals(lookupStrings[12])) {
            return GL11.GL_ONE_MINUS_SRC_ALPHA;
        }

        if (fac.equals(lookupStrings[13])) {
            return GL11.GL_DST_ALPHA;
        }

        if (fac.equals(lookupStrings[17])) {
            return GL11.GL_ONE_MINUS_DST_ALPHA;
        }

        return -1;
    }

    private static char[] getCharArray(String str) {
        char[] chars = str.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x1D;
        }
        return chars;
    }

    private static String decodeBytes(int key, char[] chars) {
        final int length = chars.length;
        for (int index = 0; index < length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 27;
                    break;
                case 1:
                    mask = 37;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 109;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 87;
                    break;
                default:
                    mask = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
