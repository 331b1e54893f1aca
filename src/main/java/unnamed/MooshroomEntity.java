package unnamed;

public class MooshroomEntity extends Entity {
}
