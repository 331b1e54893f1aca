package unnamed;

public class PlayerAbilities {
}
