package unnamed;

public class Text {
}
