package unnamed;

public class Pig extends EntityMinecart {
}
