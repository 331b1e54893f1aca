/*
 * Sends a request body and headers to a URL on its own thread through HttpHelper.post, then hands
 * the outcome to the callback. The same reportError method receives both results: a null exception
 * means the post finished.
 */
package unnamed;

import java.util.Map;

public class DownloadThread2 extends Thread {
    /** Destination URL of the request */
    public String url;
    /** Headers sent in the request */
    public Map headers;
    /** Content of the request */
    public byte[] data;
    /** Callback for success or failure */
    public ErrorHandler callback;

    public DownloadThread2(String url, Map headers, byte[] data, ErrorHandler callback) {
        this.url = url;
        this.headers = headers;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpHelper.post(this.url, this.headers, this.data);
            // The callback must read the null exception as success, since no separate success
            // method exists.
            this.callback.reportError(this.url, this.data, (Exception)null);
        } catch (Exception exception) {
            // An exception thrown by the success report at 91 also lands here and reaches the
            // callback again.
            this.callback.reportError(this.url, this.data, exception);
        }
    }

    public String getUrl() {
        return this.url;
    }

    public byte[] getData() {
        return this.data;
    }

    public ErrorHandler getCallback() {
        return this.callback;
    }
}
