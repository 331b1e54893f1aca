package unnamed;

public class BedBlock extends Block {
}
