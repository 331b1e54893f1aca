package unnamed;

public class ModelLayerType {
}
