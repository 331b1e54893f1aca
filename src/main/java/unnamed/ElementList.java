package unnamed;

public class ElementList {
}
