package unnamed;

public class Invocation {
}
