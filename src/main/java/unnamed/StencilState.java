package unnamed;

class StencilState {

    public int compareFunc = 519;
    public int refValue = 0;
    public int mask = -1;

    private StencilState() {}

    // lets other classes of the package create an instance
    StencilState(StencilState other) {
        this();
    }

}
