package unnamed;

public class ItemRenderType {
}
