package unnamed;

public interface IIconRegister {
    PointAccess resolve(String name);
}
