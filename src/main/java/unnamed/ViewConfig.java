package unnamed;

class ViewConfig
{
    public GlStateToggle cache = new GlStateToggle(2903);
    public int offsetX = 1032;
    public int offsetY = 5634;

    private ViewConfig() {}

    ViewConfig(ViewConfig source)
    {
        this();
    }
}
