package unnamed;

public class Vec3Pos {
}
