package unnamed;

public interface IBlockAccess {
}
