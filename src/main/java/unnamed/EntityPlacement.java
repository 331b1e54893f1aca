package unnamed;

public class EntityPlacement extends Entity {
}
