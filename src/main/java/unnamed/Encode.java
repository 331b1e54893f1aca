package unnamed;

public @interface Encode {
    int value();
}
