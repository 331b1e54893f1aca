package unnamed;

/**
 * A goal of a task scheduler with its priority (lower runs first and can interrupt higher).
 */
class TaskEntry {
    public final AiGoal goal;
    public final int priority;

    TaskEntry(TaskScheduler owner, int priority, AiGoal goal) {
        this.priority = priority;
        this.goal = goal;
    }
}
