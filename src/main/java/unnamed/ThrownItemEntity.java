package unnamed;

public class ThrownItemEntity extends Entity {
}
