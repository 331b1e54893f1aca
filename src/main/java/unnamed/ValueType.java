package unnamed;

public enum ValueType {
    Boolean, Int, String;
}
