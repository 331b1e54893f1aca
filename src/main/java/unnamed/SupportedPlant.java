package unnamed;

public class SupportedPlant extends Block {
}
