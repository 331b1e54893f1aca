package unnamed;

public class TemptGoal extends AiGoal {
}
