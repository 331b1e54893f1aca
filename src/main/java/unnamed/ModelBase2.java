package unnamed;

public class ModelBase2 {
}
