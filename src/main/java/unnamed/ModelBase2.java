package unnamed;

/** A model with no parts of its own. */
public class ModelBase2 extends ModelBase {
}
