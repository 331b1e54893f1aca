package unnamed;

public class LureRodItem extends Item2 {
}
