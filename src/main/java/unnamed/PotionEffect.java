package unnamed;

public class PotionEffect {
}
