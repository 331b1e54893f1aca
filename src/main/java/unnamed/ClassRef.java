package unnamed;

public class ClassRef {
}
