package unnamed;

/** A sound that follows something and is updated every tick until it is done. */
public abstract class MovingSound extends AbstractTween implements Activatable {

    protected boolean donePlaying;

    protected MovingSound(ResourceLocation location) {
        super(location);
    }

    @Override
    public boolean isActive() {
        return this.donePlaying;
    }
}
