package unnamed;

/** What a ray trace hit. */
public enum MovingObjectType {
    MISS,
    BLOCK,
    ENTITY
}
