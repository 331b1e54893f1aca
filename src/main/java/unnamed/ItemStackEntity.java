package unnamed;

public class ItemStackEntity extends AnimalEntity {
}
