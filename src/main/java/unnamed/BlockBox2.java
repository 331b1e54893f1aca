package unnamed;

public class BlockBox2 {
}
