package unnamed;

/** Where a ray trace hit: a block with the side hit, or an entity, and the point of the hit. */
public class MovingObjectPosition {
    public MovingObjectType typeOfHit;
    public MovingObjectType type;
    public int blockX;
    public int blockY;
    public int blockZ;
    public int sideHit;
    public Vec3 hitVec;
    public Entity entityHit;

    public MovingObjectPosition(int x, int y, int z, int side, Vec3 hitVec) {
        this.typeOfHit = this.type = MovingObjectType.BLOCK;
        this.blockX = x;
        this.blockY = y;
        this.blockZ = z;
        this.sideHit = side;
        this.hitVec = Vec3.create(hitVec.x, hitVec.y, hitVec.z);
    }

    public MovingObjectPosition(Entity entity) {
        this.typeOfHit = this.type = MovingObjectType.ENTITY;
        this.entityHit = entity;
        this.hitVec = Vec3.create(entity.posX, entity.posY, entity.posZ);
    }
}
