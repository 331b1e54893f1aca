package unnamed;

public class MarkerRegistry {
}
