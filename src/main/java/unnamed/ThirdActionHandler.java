package unnamed;

public class ThirdActionHandler {
}
