package unnamed;

public abstract class World2 implements IBlockAccess {
}
