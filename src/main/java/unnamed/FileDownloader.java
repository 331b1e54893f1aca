/*
 * Downloads a URL through the given proxy into targetFile as a background task, reporting progress
 * to an optional listener and handing the finished file to fileCache. Request headers are applied
 * first, then the declared content length is compared with any existing file: an equal length
 * reuses that file without reading the body, and a different length deletes it and downloads
 * again. A positive maxBytes caps the size, checked against the declared length and again while
 * streaming. A cap breach or other error raises an exception that run catches and prints. A static
 * initializer fills the message table used in log and progress output.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

class FileDownloader implements Runnable {
    private final LogSink listener;
    private final String url;
    private final Proxy proxy;
    private final Map headers;
    private final File targetFile;
    /**
     * Upper size limit in bytes; zero or a negative value turns both size checks in run off.
     */
    private final int maxBytes;
    /**
     * Receives targetFile either after a full download or when an existing file already has the
     * expected length.
     */
    private final FileProcessor fileCache;
    private static final String extraString;
    private static final String[] strings;

    // decodes the string table
    static {
        // Twelve entries, indexed directly by the messages built in run.
        final String[] table = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\t';
        int pos = -1;
        int key = 21;
        boolean secondPart = false;
        while (true) {
            pos++;
            // The length of each segment is stored in the char right after the previous segment;
            // the pos++ at the top of the loop steps past that length char.
            final String segment = packed.substring(pos, pos + segmentLength);
            table[count++] = decode(key, toChars(segment));
            if ((pos += segmentLength) < packedLength) {
                segmentLength = packed.charAt(pos);
                continue;
            }
            // When the first packed source runs out, the loop switches once to a second source
            // with its own first length and key; secondPart makes the second exhaustion end the
            // loop.
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            segmentLength = '\u0018';
            pos = -1;
            key = 1;
            secondPart = true;
        }
        strings = table;
        extraString = strings[5];
    }

    FileDownloader(final LogSink listener, final String url, final Proxy proxy, final Map headers, final File file, final FileProcessor fileCache, final int maxBytes) {
        this.listener = listener;
        this.url = url;
        this.proxy = proxy;
        this.headers = headers;
        this.targetFile = file;
        this.fileCache = fileCache;
        this.maxBytes = maxBytes;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        final String[] flags = RuntimeFlags.getFlags();
        DataOutputStream dataOutputStream = null;
        // The listener is optional, so every call to it is guarded by a null check.
        if (this.listener != null) {
            this.listener.writeWarning(strings[10]);
            this.listener.writeError(strings[2]);
        }
        try {
            byte[] buffer = new byte[4096];
            final URL url = new URL(this.url);
            final URLConnection connection = url.openConnection(this.proxy);
            // During header setup, progress counts the headers applied, so the listener sees
            // header-phase percentages.
            float progress = 0.0f;
            float headerCount = this.headers.entrySet().size();
            final Iterator<Map.Entry<String, String>> iterator = this.headers.entrySet().iterator();
            // with a flag table present the first entry is read without a hasNext check
            boolean skipCheck = flags != null;
            while (skipCheck || iterator.hasNext()) {
                skipCheck = false;
                final Map.Entry<String, String> entry = iterator.next();
                connection.setRequestProperty(entry.getKey(), entry.getValue());
                if (this.listener != null) {
                    // With 4 headers, the third one reports (int)(3 / 4 * 100) = 75.
                    this.listener.writeCode((int)(++progress / headerCount * 100.0f));
                }
            }
            inputStream = connection.getInputStream();
            // The float copy feeds the percentage and megabyte message, and the int copy is used
            // for the file-length comparison. getContentLength gives -1 when the length is
            // unknown, which never equals an existing file's length.
            final float contentLength = connection.getContentLength();
            final int expectedLength = connection.getContentLength();
            if (this.listener != null) {
                // Dividing by 1000 twice gives decimal megabytes, so 2,500,000 bytes shows as 2.5.
                this.listener.writeError(String.format(strings[1], contentLength / 1000.0f / 1000.0f));
            }
            boolean createParentDirs = true;
            if (this.targetFile.exists()) {
                final long length = this.targetFile.length();
                if (length == expectedLength) {
                    this.fileCache.processFile(this.targetFile);
                    if (this.listener != null) {
                        this.listener.flush();
                    }
                    return;
                }
                HttpHelper2.getLogger().warn(strings[0] + this.targetFile + strings[6] + expectedLength + strings[3] + length + strings[8]);
                // A stale file of the wrong size is removed before the stream is written again.
                this.targetFile.delete();
                // After a stale file is deleted, parent directories are recreated only when the
                // flag table is present; a file that did not exist always gets them.
                createParentDirs = flags != null;
            }
            if (createParentDirs) {
                final File parentFile = this.targetFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
            }
            // Opening the stream creates or truncates the file before the declared-size check
            // below runs.
            dataOutputStream = new DataOutputStream(new FileOutputStream(this.targetFile));
            // With maxBytes 1,000,000 and a declared 1,500,000, this throws before any body byte
            // is read; an unknown length of -1 never trips this check.
            if (this.maxBytes > 0 && contentLength > this.maxBytes) {
                if (this.listener != null) {
                    this.listener.flush();
                }
                throw new IOException(strings[11] + progress + strings[4] + this.maxBytes + "");
            }
            int read;
            // read returns -1 at end of stream, and each chunk is written in arrival order.
            while ((read = inputStream.read(buffer)) >= 0) {
                progress += read;
                if (this.listener != null) {
                    // For a declared 8192 bytes, a count of 2048 reports 25.
                    this.listener.writeCode((int)(progress / contentLength * 100.0f));
                }
                // The cap is checked before writing, so the chunk that crosses the limit is never
                // written to the file.
                if (this.maxBytes > 0 && progress > this.maxBytes) {
                    if (this.listener != null) {
                        this.listener.flush();
                    }
                    throw new IOException(strings[7] + progress + strings[9] + this.maxBytes + "");
                }
                dataOutputStream.write(buffer, 0, read);
            }
            this.fileCache.processFile(this.targetFile);
            if (this.listener != null) {
                this.listener.flush();
            }
        }
        catch (Throwable t) {
            // Every failure, including the size-cap IOException, ends here, and run returns
            // normally, so the caller gets no error signal.
            t.printStackTrace();
        }
        finally {
            // Each stream is closed in its own try, so a failing close of one does not skip the
            // other; close errors are ignored.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
            catch (IOException ex2) {}
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
            }
            catch (IOException ex3) {}
        }
    }

    /**
     * Single-char strings get their one char XORed with a fixed constant before decode; longer
     * strings pass through unchanged.
     */
    private static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3e;
        }
        return chars;
    }

    /**
     * Each char is XORed with key ^ mask, where the mask repeats every seven positions; position 8
     * uses 8 % 7 = 1, giving mask 69. The result is interned.
     */
    private static String decode(final int key, final char[] chars) {
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 113;
                    break;
                case 1:
                    mask = 69;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 82;
                    break;
                case 4:
                    mask = 116;
                    break;
                case 5:
                    mask = 16;
                    break;
                default:
                    mask = 62;
                    break;
            }
            chars[n] = (char) (chars[n] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
