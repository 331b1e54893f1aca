package unnamed;

public class CachedEntity {
}
