package unnamed;

public class DownloadResponse {
}
