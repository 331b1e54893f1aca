package unnamed;

public class LightingHelper {
}
