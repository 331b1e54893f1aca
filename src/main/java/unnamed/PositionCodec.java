package unnamed;

/**
 * Writes an entity's coordinate as the packets carry it: in 32nds of a block.
 */
public class PositionCodec {

    public int encode(double coordinate) {
        return MathHelper2.floorDoubleInt(coordinate * 32.0D);
    }
}
