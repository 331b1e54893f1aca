package unnamed;

public class CrossbowItem extends Item2 {
}
