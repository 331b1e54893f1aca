package unnamed;

public class TripwireBlock extends Block {
}
