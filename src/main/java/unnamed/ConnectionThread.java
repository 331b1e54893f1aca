package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Set;

public class ConnectionThread extends Thread {

    public HttpConnection connection = null;
    public static final String NEWLINE;
    public static Charset charset;
    private static final String[] strings;

    public ConnectionThread (HttpConnection connection) {
        super(strings[2]);
        this.connection = connection;
    }

    @Override
    public void run() {
        TrackedPair currentWriteRequest = null;
        try {
            connect();
            while (!Thread.interrupted()) {
                currentWriteRequest = connection.takeWriteRequest();

                writeRequest(currentWriteRequest.getStack(), connection.getOutputStream());

                connection.touch(currentWriteRequest);
            }
        } catch (InterruptedException ex) {
            return;
        } catch (Exception ex) {
            connection.failRequest(currentWriteRequest, ex);
        }
    }

    public void connect() throws IOException {
        String host = connection.getHost();
        int port = connection.getPort();
        Proxy proxy = connection.getProxy();

        Socket socket = new Socket(proxy);
        SocketAddress endpoint = new InetSocketAddress(host, port);
        socket.connect(endpoint, 5000);

        connection.attachSocket(socket);
    }

    public void writeRequest(HttpRequest request, OutputStream out) throws IOException {
        String id = request.getMethod() + " " + request.getPath() + " " + request.getVersion() + strings[0];
        writeString(out, id);

        int[] flags = ClassRef.getFlags();
        Set<String> keySet = request.getHeaders().keySet();
        Iterator<String> iterator = keySet.iterator();

        // without flags the first header is read before checking for more
        if (flags == null || iterator.hasNext()) {
            do {
                String key = iterator.next();
                String value = (String) request.getHeaders().get(key);

                writeString(out, key + strings[4] + value + NEWLINE);
            } while (iterator.hasNext());
        }

        writeString(out, NEWLINE);
    }

    public void writeString(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(charset));
    }

    // decodes the string table: chunks of the first packed string with key 60, of the second with key 74
    static
    {
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0002';
        int offset = -1;
        outer:
        while (true)
        {
            int key = 60;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true)
            {
                String value = decodeString(key, decodeChars(chunk));
                switch (pass)
                {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        NEWLINE = strings[1];
                        charset = Charset.forName(strings[3]);
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0005';
                        offset = -1;
                        break;
                }
                key = 74;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    private static char[] decodeChars(String text)
    {
        char[] chars = text.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 0x4e;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars)
    {
        for (int index = 0; index < chars.length; index++)
        {
            int mask;

            switch (index % 7)
            {
                case 0:
                    mask = 69;
                    break;

                case 1:
                    mask = 72;
                    break;

                case 2:
                    mask = 111;
                    break;

                case 3:
                    mask = 90;
                    break;

                case 4:
                    mask = 30;
                    break;

                case 5:
                    mask = 109;
                    break;

                default:
                    mask = 78;
                    break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
        }

        return (new String(chars)).intern();
    }
}
