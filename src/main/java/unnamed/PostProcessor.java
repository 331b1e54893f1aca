/*
 * Narrows UpdateListener to a type that redeclares handle, taking a Stateful, and adds no members.
 */
package unnamed;

public interface PostProcessor extends UpdateListener {
    @Override
    void handle(Stateful stateful);
}
