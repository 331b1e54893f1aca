package unnamed;

public class RenderLiving {
}
