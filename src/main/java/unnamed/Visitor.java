/*
 * Single-method callback that receives a ResourceSource to act on.
 */
package unnamed;

public interface Visitor {
    void visit(ResourceSource dataSource);
}
