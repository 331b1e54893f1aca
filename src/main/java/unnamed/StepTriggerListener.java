/*
 * Starts play on the owning battle screen with argument 1 for any event, without reading the
 * event.
 */
package unnamed;

class StepTriggerListener implements Listener
{
    final BattleScreen owner;

    StepTriggerListener(BattleScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(Stateful event)
    {
        this.owner.startPlay(1);
    }
}
