package unnamed;

public class StatusEffect {
}
