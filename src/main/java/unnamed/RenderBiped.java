package unnamed;

/** Draws two-legged entities. */
public abstract class RenderBiped extends RenderLiving {

    public RenderBiped(ModelBase model, float shadowSize) {
        super(model, shadowSize);
    }
}
