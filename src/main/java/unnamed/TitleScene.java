package unnamed;

/**
 * Whether the title scene shows: while it does, the client player stands still at the scene's spot and turns
 * slowly. Nothing in the tree opens such a scene, so it stays off.
 */
public class TitleScene {
    private boolean active;

    public boolean isActive() {
        return this.active;
    }
}
