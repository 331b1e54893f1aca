package unnamed;

public class SnowGolemEntity extends PathfindingMob {
}
