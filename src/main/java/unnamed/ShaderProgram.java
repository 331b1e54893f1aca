package unnamed;

public class ShaderProgram {

    public boolean dirty;

    public void markDirty() {
        this.dirty = true;
    }
}
