package unnamed;

public class PowerOfTwoPadder {
}
