package unnamed;

public class RenderBiped {
}
