package unnamed;

public class RenderLivingBase {
}
