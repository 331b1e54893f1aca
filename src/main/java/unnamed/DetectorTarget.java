package unnamed;

public enum DetectorTarget {
}
