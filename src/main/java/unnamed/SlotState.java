package unnamed;

class SlotState
{
    public StencilState holder;
    public int index;
    public int maxSize;

    public int minSize;
    public int defaultSize;

    private SlotState()
    {
        this.holder = new StencilState(null);
        this.index = -1;
        this.minSize = this.maxSize = this.defaultSize = 7680;
    }

    // Lets other classes create instances through the private constructor
    SlotState(SlotState ignored)
    {
        this();
    }
}
