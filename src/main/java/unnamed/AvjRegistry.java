package unnamed;

public class AvjRegistry {
}
