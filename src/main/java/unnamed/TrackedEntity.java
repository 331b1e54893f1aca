package unnamed;

public class TrackedEntity extends CreatureBase {
}
