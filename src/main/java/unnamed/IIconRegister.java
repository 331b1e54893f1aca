/*
 * Icon lookup by name; registerIcon just delegates to resolve.
 */
package unnamed;

public interface IIconRegister {
    PointAccess resolve(String name);

    default PointAccess registerIcon(String name) {
        return this.resolve(name);
    }
}
