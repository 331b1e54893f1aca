package unnamed;

public class MoveController {
}
