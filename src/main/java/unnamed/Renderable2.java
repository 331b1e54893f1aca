package unnamed;

public class Renderable2 {
}
