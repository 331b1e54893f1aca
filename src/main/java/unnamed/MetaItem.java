package unnamed;

public class MetaItem {
}
