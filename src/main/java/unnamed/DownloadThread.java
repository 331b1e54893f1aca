/*
 * Fetches bytes for its key through UrlFetcher on a separate thread, using the client's proxy,
 * then hands the key to the callback with either the bytes or the caught exception.
 */
package unnamed;

public class DownloadThread extends Thread {
	public String key = null;
	public DownloadCallback callback = null;

	public DownloadThread(String key, DownloadCallback callback) {
		this.key = key;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			byte[] dl = UrlFetcher.fetchBytes(this.key, Minecraft.getInstance().getProxy());
			this.callback.onResult(key, dl, null);
		} catch(Exception e) {
			this.callback.onResult(key, null, e);
		}
	}

	public String getKey() {
		return this.key;
	}

	public DownloadCallback getCallback() {
		return this.callback;
	}
}
