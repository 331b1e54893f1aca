package unnamed;

public class Mount extends Entity {
}
