package unnamed;

public class IResource {
}
