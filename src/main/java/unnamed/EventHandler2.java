/*
 * Narrows UpdateListener to a handle callback that receives a Stateful argument.
 */
package unnamed;

public interface EventHandler2 extends UpdateListener
{
    @Override
    void handle(final Stateful stateful);

}
