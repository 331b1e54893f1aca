/*
 * Runs a list of tasks in turn, one per event, using the owner's index, which lives in
 * LabeledSelector through static accessors, as the shared position.
 */
package unnamed;

class CycleActionHandler
  implements Listener
{
  final LabeledSelector owner;
  private final Task[] actions;
  
  CycleActionHandler(LabeledSelector owner, Task[] actions)
  {
    this.owner = owner;
    this.actions = actions;
  }
  
  @Override
  public void handle(Stateful event)
  {
    String[] names = LabeledSelector.getNames();
    if (LabeledSelector.getIndex(owner) == actions.length - 1)
    {
      LabeledSelector.setIndex(owner, 0);
      // At the end of the list, the index wraps to 0, or to 1 when getNames() is not null, before
      // that action runs.
      if (names != null) {
        LabeledSelector.setIndex(owner, LabeledSelector.getIndex(owner) + 1);
      }
    }
    else
    {
      LabeledSelector.setIndex(owner, LabeledSelector.getIndex(owner) + 1);
    }
    actions[LabeledSelector.getIndex(owner)].run();
  }
}
