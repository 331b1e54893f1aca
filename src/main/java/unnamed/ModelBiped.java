package unnamed;

public class ModelBiped {
}
