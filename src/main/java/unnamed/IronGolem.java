package unnamed;

public class IronGolem extends PathfindingMob {
}
