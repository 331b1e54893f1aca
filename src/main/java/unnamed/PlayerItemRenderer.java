package unnamed;

public class PlayerItemRenderer {
}
