package unnamed;

public class StaleCacheException extends Exception {
}
