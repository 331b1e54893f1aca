package unnamed;

public class LoopFlags {
}
