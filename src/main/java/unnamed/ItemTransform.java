package unnamed;

public class ItemTransform {
}
