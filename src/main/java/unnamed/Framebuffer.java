package unnamed;

public class Framebuffer {
}
