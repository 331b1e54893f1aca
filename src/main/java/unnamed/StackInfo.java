package unnamed;

public class StackInfo {
}
