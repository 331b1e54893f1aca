package unnamed;

public class ModifierCounter {
}
