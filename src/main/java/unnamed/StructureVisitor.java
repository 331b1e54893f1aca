/*
 * Single-method callback that receives a BasicInventory to act on.
 */
package unnamed;

public interface StructureVisitor {

	void visit(BasicInventory inventory);
}
