package unnamed;

public class DropType {
}
