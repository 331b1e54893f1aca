package unnamed;

public class ColorizerGrass {
}
