/*
 * Flips the owning ToggleButton2's toggled state on each handled event by writing back the
 * negation of its current value.
 */
package unnamed;

class ToggleAction3 implements PostProcessor
{

    @Override
    public void handle(Stateful event)
    {
        ToggleButton2.writeToggled(owner, !ToggleButton2.readToggled(owner));
    }

    final ToggleButton2 owner;

    ToggleAction3(ToggleButton2 togglebutton)
    {
        owner = togglebutton;
    }
}
