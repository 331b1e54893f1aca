/*
 * Declares a structure type that also gives three integer coordinates, a size and an origin tile
 * entity.
 */
package unnamed;

public interface Region extends StructureType
{
    @Override
    double getX();

    @Override
    double getZ();

    @Override
    double getY();

    int getFirstCoord();

    int getSecondCoord();

    int getThirdCoord();

    int getSize();

    TileEntity getOrigin();
}
