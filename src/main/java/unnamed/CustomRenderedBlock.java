package unnamed;

public class CustomRenderedBlock {
}
