package unnamed;

class ColorMaskState
{
    public boolean red = true;
    public boolean green = true;
    public boolean blue = true;
    public boolean alpha = true;

    private ColorMaskState() {}

    ColorMaskState(ColorMaskState source)
    {
        this();
    }
}
