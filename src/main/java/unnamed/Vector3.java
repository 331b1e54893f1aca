package unnamed;

public class Vector3 implements Position {
}
