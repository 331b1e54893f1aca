package unnamed;

public class ShovelItem extends Item2 {
}
