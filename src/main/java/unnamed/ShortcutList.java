package unnamed;

public class ShortcutList {
}
