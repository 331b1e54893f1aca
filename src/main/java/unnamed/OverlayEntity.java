package unnamed;

public class OverlayEntity {
}
