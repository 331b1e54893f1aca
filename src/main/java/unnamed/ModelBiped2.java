package unnamed;

public class ModelBiped2 {
}
