package unnamed;

public interface EntityFilter
{
    EntityFilter ALL = new AnyEntityFilter();
    EntityFilter IDLE = new IdlePredicate();
    EntityFilter ELIGIBLE = new LabelledEligibilityRule();

    boolean isEligible(Entity entity);
}
