package unnamed;

public class StatusOverlay {
}
