package unnamed;

public class EntityRenderer {
}
