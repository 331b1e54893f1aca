package unnamed;

public class InterpolationMode {
}
