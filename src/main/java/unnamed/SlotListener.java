package unnamed;

public interface SlotListener {
}
