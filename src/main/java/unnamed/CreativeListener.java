package unnamed;

public class CreativeListener {
}
