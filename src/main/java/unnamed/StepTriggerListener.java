package unnamed;

class StepTriggerListener implements Listener
{
    final Owner owner;

    StepTriggerListener(Owner owner)
    {
        this.owner = owner;
    }

    @Override
    public void handle(Event event)
    {
        this.owner.step(1);
    }
}
