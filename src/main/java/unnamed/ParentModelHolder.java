/*
 * Subclass of ModelBase that keeps a fixed reference to a ModelCrystal.
 */
package unnamed;

class ParentModelHolder extends ModelBase {
	final ModelCrystal parentModel;

	ParentModelHolder(ModelCrystal parentModel) {
		this.parentModel = parentModel;
	}
}
