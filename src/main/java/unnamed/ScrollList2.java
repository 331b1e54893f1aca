package unnamed;

public class ScrollList2 {
}
