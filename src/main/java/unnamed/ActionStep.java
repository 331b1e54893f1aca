/*
 * Base class for named steps that gather WikiElement entries into a Guava-built list. Subclasses
 * supply onRun, and run registers the step with CategoryAction.select before invoking it. A single
 * static state int is shared by all steps and is read by the constructor, by run and by
 * isFinished, together with the counter on Entity.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public abstract class ActionStep {
    private String name;
    private List entries;
    private static int state;

    static {
        if (ActionStep.getState() == 0) {
            ActionStep.setState(114);
        }
    }

    /**
     * The counter on Entity is bumped only while the shared state is zero, and class init sets
     * state to 114 whenever it starts at zero.
     */
    public ActionStep(String string) {
        int n = ActionStep.getState();
        this.name = string;
        this.entries = Lists.newArrayList();
        if (n != 0) return;
        int counter = Entity.getCounter();
        ++counter;
        Entity.setCounter(counter);
    }

    public abstract void onRun();

    /**
     * The state is read before onRun, so the value written back is that earlier reading plus one,
     * written only when the counter on Entity is zero.
     */
    public void run() {
        int n = ActionStep.getState();
        CategoryAction.select(this);
        int next = n;
        this.onRun();
        if (Entity.getCounter() != 0) return;
        ++next;
        ActionStep.setState(next);
    }

    protected void addEntry(WikiElement wikiElement) {
        this.entries.add(wikiElement);
    }

    public String getName() {
        return this.name;
    }

    public List getEntries() {
        return this.entries;
    }

    public static void setState(int n) {
        state = n;
    }

    public static int getState() {
        return state;
    }

    /**
     * Returns 0 for any nonzero state and 91 only when state is zero.
     */
    public static int isFinished() {
        if (ActionStep.getState() != 0) return 0;
        return 91;
    }
}
