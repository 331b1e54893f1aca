package unnamed;

public interface IIconRegister {
    IIcon resolve(String name);
}
