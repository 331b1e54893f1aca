package unnamed;

public class Writable {
}
