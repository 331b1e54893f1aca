package unnamed;

/**
 * The options of {@link GameSettings}: toggles, cycling choices and sliders.
 */
public enum GameOption {
    ANAGLYPH(0), ANIMATED_EXPLOSION(0), ANIMATED_FIRE(0), ANIMATED_FLAME(0), ANIMATED_ITEMS(0), ANIMATED_LAVA(0), ANIMATED_PORTAL(0),
    ANIMATED_REDSTONE(0), ANIMATED_SMOKE(0), ANIMATED_TERRAIN(0), ANIMATED_TEXTURES(0), ANIMATED_WATER(0),
    ANISOTROPIC_FILTERING(1.0F, 16.0F, 1.0F), AUTOSAVE_TICKS(3), CHAT_COLOR(0),
    CHAT_HEIGHT_FOCUSED(0.0F, 1.0F, 0.0F), CHAT_HEIGHT_UNFOCUSED(0.0F, 1.0F, 0.0F), CHAT_LINKS(0), CHAT_LINKS_PROMPT(0),
    CHAT_OPACITY(0.0F, 1.0F, 0.0F), CHAT_SCALE(0.0F, 1.0F, 0.0F), CHAT_VISIBILITY(2), CHAT_WIDTH(0.0F, 1.0F, 0.0F),
    DRIPPING_WATER_LAVA(0), FORCE_UNICODE_FONT(0), FOV(30.0F, 110.0F, 1.0F), FULLSCREEN_MODE(0), INVERT_MOUSE(0), LAGOMETER(0),
    PARTICLES(2), PORTAL_PARTICLES(0), POTION_PARTICLES(0), PROFILER(0), RAIN_SPLASH(0), RENDER_DISTANCE(2.0F, 16.0F, 1.0F),
    SENSITIVITY(0.0F, 1.0F, 0.0F), SHOW_CAPE(0), SHOW_FPS(0), SNOOPER_ENABLED(0), TIME(2), TOUCHSCREEN(0), USE_FULLSCREEN(0),
    VOID_PARTICLES(0), WATER_PARTICLES(0), WEATHER(0);

    private final boolean slider;
    private final int maxChoice;
    private final float min;
    private float max;
    private final float step;

    /** A toggle (maxChoice 0) or a choice that cycles through 0..maxChoice. */
    GameOption(int maxChoice) {
        this.slider = false;
        this.maxChoice = maxChoice == 0 ? 1 : maxChoice;
        this.min = 0.0F;
        this.max = this.maxChoice;
        this.step = 1.0F;
    }

    /** A slider from min to max; step 0 means free. */
    GameOption(float min, float max, float step) {
        this.slider = true;
        this.maxChoice = 0;
        this.min = min;
        this.max = max;
        this.step = step;
    }

    public static GameOption byOrdinal(int ordinal) {
        GameOption[] options = values();
        return ordinal >= 0 && ordinal < options.length ? options[ordinal] : null;
    }

    public static GameOption byId(int id) {
        return byOrdinal(id);
    }

    public static GameOption getById(int id) {
        return byOrdinal(id);
    }

    public static GameOption lookup(int id) {
        return byOrdinal(id);
    }

    public int getId() {
        return this.ordinal();
    }

    public int getOrdinal() {
        return this.ordinal();
    }

    public String getName() {
        return this.name().toLowerCase();
    }

    public boolean isSlider() {
        return this.slider;
    }

    public boolean isFloat() {
        return this.slider;
    }

    public boolean isToggle() {
        return !this.slider && this.maxChoice == 1;
    }

    public int getMaxChoice() {
        return this.maxChoice;
    }

    /** Sets the upper end of a slider, as the hardware reports it. */
    public void setValue(int max) {
        this.max = (float)max;
    }

    public float snap(float value) {
        if(this.step > 0.0F) {
            value = this.step * (float)Math.round(value / this.step);
        }
        return Math.max(this.min, Math.min(this.max, value));
    }

    public float toNormalized(float value) {
        return (this.snap(value) - this.min) / (this.max - this.min);
    }

    public float fromNormalized(float normalized) {
        return this.snap(this.min + (this.max - this.min) * Math.max(0.0F, Math.min(1.0F, normalized)));
    }
}
