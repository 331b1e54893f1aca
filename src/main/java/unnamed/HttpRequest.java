package unnamed;

import java.net.Proxy;
import java.util.Map;

/**
 * A request of the pooled HTTP connections: where it goes, its request line, headers and body, and how often it
 * was redirected.
 */
public class HttpRequest {

    private final String host;
    private final int port;
    private final Proxy proxy;
    private final String method;
    private final String path;
    private final String version;
    private final Map headers;
    private final byte[] body;
    private int redirectCount;

    public HttpRequest(String host, int port, Proxy proxy, String method, String path, String version, Map headers, byte[] body) {
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        this.method = method;
        this.path = path;
        this.version = version;
        this.headers = headers;
        this.body = body;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public String getMethod() {
        return this.method;
    }

    public String getPath() {
        return this.path;
    }

    public String getVersion() {
        return this.version;
    }

    public Map getHeaders() {
        return this.headers;
    }

    public int getRedirectCount() {
        return this.redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }
}
