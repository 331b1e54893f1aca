package unnamed;

public enum FilterType {
    ALL, AVERIUM, PURE;
}
