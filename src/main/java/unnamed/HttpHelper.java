package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class HttpHelper {
    private static final String[] STRINGS;
    public static final String VALUE_A;
    public static final String VALUE_B;

    public static byte[] download(String p_download_0_) throws IOException {
        HttpURLConnection httpurlconnection = null;

        try {
            httpurlconnection = (HttpURLConnection)

                    new URL(p_download_0_).openConnection(Minecraft.getMinecraft().getProxy());
            IOException exception = null;

            try {
                httpurlconnection.setDoInput(true);
                httpurlconnection.setDoOutput(false);
                httpurlconnection.connect();

                if (httpurlconnection.getResponseCode() / 100 != 2) {
                    try {
                        if (httpurlconnection.getErrorStream() != null) {
                            httpurlconnection.getErrorStream().close();
                        }
                    } catch (IOException ioexception) {
                        throw wrapException(ioexception);
                    }

                    throw new IOException(STRINGS[4] + httpurlconnection.getResponseCode());
                }
            } catch (IOException ioexception1) {
                exception = ioexception1;
            }

            if (exception != null) {
                throw wrapException(exception);
            } else {
                InputStream inputstream = httpurlconnection.getInputStream();

                if (httpurlconnection.getContentLength() < 0) {
                    return inputstream.readAllBytes();
                }

                byte[] abyte = new byte[httpurlconnection.getContentLength()];
                int i = 0;

                do {
                    int j = inputstream.read(abyte, i, abyte.length - i);

                    if (j < 0) {
                        throw new IOException(STRINGS[10] + p_download_0_);
                    }

                    i += j;
                }
                while (i < abyte.length);

                byte[] entry = abyte;
                return entry;
            }
        } finally {
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
    }

    public static String post(String p_post_0_, Map p_post_1_, byte[] p_post_2_) throws IOException {
        HttpURLConnection httpurlconnection = null;

        try {
            httpurlconnection = (HttpURLConnection)

                    new URL(p_post_0_).openConnection(Minecraft.getMinecraft().getProxy());
            httpurlconnection.setRequestMethod(STRINGS[9]);

            if (p_post_1_ != null) {
                Iterator<Object> iterator = p_post_1_.keySet().iterator();

                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    String s = (String) iterator.next();
                    httpurlconnection.setRequestProperty(s, "" + p_post_1_.get(s));
                }
                while (true);
            }

            httpurlconnection.setRequestProperty(STRINGS[8], STRINGS[5]);
            httpurlconnection.setRequestProperty(STRINGS[3], "" + p_post_2_.length);
            httpurlconnection.setRequestProperty(STRINGS[2], STRINGS[1]);
            httpurlconnection.setUseCaches(false);
            httpurlconnection.setDoInput(true);
            httpurlconnection.setDoOutput(true);
            OutputStream outputstream = httpurlconnection.getOutputStream();
            outputstream.write(p_post_2_);
            outputstream.flush();
            outputstream.close();
            InputStream inputstream = httpurlconnection.getInputStream();
            InputStreamReader inputstreamreader = new InputStreamReader(inputstream, STRINGS[7]);
            BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
            StringBuffer stringbuffer = new StringBuffer();
            String s1;

            while ((s1 = bufferedreader.readLine()) != null) {
                stringbuffer.append(s1);
                stringbuffer.append('\r');
            }

            bufferedreader.close();
            return stringbuffer.toString();
        } finally {
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }
    }

    private static IOException wrapException(IOException p_wrapException_0_) {
        return p_wrapException_0_;
    }

    static {
        String[] decodedStrings = new String[11];
        int decodedIndex = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0015';
        int offset = -1;

        // Each chunk is followed by the length of the next one; the first length is given up front.
        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(27, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        encoded = "";
        length = encoded.length();
        chunkLength = '\u0004';
        offset = -1;

        while (true) {
            offset++;
            decodedStrings[decodedIndex++] = decodeString(43, toXorChars(encoded.substring(offset, offset + chunkLength)));

            if ((offset += chunkLength) >= length) {
                break;
            }

            chunkLength = encoded.charAt(offset);
        }

        STRINGS = decodedStrings;
        VALUE_A = STRINGS[6];
        VALUE_B = STRINGS[0];
    }

    private static char[] toXorChars(String string) {
        char[] chars = string.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x4c;
        }

        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0, charsLength = chars.length; i < charsLength; i++) {
            chars[i] ^= key ^ switch (i % 7) {
                case 0:
                    yield 0x38;
                case 1:
                    yield 0x56;
                case 2:
                    yield 0x4c;
                case 3:
                    yield 0x43;
                case 4:
                    yield 0x0d;
                case 5:
                    yield 0x55;
                default:
                    yield 0x4c;
            };
        }

        return new String(chars).intern();
    }
}
