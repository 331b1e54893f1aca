package unnamed;

public class SwimController {
}
