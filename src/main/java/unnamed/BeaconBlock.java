package unnamed;

public class BeaconBlock extends Block {
}
