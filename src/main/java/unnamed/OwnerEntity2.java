package unnamed;

public class OwnerEntity2 {
}
