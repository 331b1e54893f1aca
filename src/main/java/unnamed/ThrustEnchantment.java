package unnamed;

public class ThrustEnchantment {
}
