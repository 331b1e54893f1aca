package unnamed;

public class AxeItem extends Item2 {
}
