package unnamed;

/**
 * Callback receiving the result of a download
 */
public interface DownloadCallback {
    void onResult(String uuid, byte[] data, Throwable error);
}
