package unnamed;

public class FontAccess {
}
