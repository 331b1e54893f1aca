package unnamed;

public class EntityArrow2 extends Entity {
}
