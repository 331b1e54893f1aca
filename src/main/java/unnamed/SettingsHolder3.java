/*
 * Bundles a GlStateToggle built with 3058 and a revision value of 5379.
 */
package unnamed;

class SettingsHolder3 {
    public GlStateToggle buffer = new GlStateToggle(3058);
    public int revision = 5379;

    private SettingsHolder3() {
    }

    // Accessor for the private constructor.
    SettingsHolder3(SettingsHolder3 synthetic) {
        this();
    }
}
