package unnamed;

public class ArrayUtils2 {
}
