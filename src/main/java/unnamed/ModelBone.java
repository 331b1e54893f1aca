package unnamed;

public class ModelBone {
}
