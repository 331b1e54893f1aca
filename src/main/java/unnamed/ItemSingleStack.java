package unnamed;

public class ItemSingleStack extends Item2 {
}
