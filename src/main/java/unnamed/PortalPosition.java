package unnamed;

public class PortalPosition {
}
