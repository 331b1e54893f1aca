package unnamed;

public class Minecraft {
}
