package unnamed;

public class ColorOverride {
}
