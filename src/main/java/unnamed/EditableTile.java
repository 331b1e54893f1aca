package unnamed;

public class EditableTile {
}
