package unnamed;

public class ASyncManager {
}
