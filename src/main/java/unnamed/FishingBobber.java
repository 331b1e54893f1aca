package unnamed;

public class FishingBobber extends Entity {
}
