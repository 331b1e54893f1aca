package unnamed;

public class ViewTarget {
}
