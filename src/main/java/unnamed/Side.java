package unnamed;

public class Side extends Item2 {
}
