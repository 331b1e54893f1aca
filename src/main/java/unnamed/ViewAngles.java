package unnamed;

/**
 * What the entity and block renderers share for the frame, as plain statics: the world, the texture manager, the
 * held-item renderer, the viewer, the entity under the cross-hair and the view angles that billboards turn to face.
 * The render manager sets them when it takes the frame's view.
 */
public class ViewAngles {

    public static World2 world;
    public static TextureManager textureManager;
    public static ItemInHandRenderer heldItemRenderer;
    public static CreatureEntity viewer;
    public static Entity pointedEntity;
    /** The viewer's yaw and pitch this frame (third-person front view turned around). */
    public static float yaw;
    public static float pitch;
    public static float viewYaw;
    public static float viewPitch;

    public static void update(RenderManager manager, MovingObjectPosition hitResult) {
        world = manager.world;
        textureManager = manager.textureManager;
        heldItemRenderer = manager.itemRenderer;
        viewer = manager.renderViewEntity;
        pointedEntity = hitResult == null ? null : hitResult.entityHit;
        yaw = viewYaw = manager.playerViewY;
        pitch = viewPitch = manager.playerViewX;
    }
}
