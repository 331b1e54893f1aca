package unnamed;

public interface StructureVisitor {

	void visit(Entity distanceCache);
}
