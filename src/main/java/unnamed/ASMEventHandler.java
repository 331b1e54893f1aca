package unnamed;

public class ASMEventHandler {
}
