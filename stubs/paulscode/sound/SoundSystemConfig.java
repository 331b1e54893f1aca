// Stand-in for the paulscode sound library's configuration (not served here): the libraries and codecs registered.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();

    private static final List<Class<?>> libraries = new ArrayList<>();
    private static final Map<String, Class<?>> codecs = new HashMap<>();

    public static void addLibrary(Class<?> libraryClass) throws SoundSystemException {
        if (libraryClass == null) {
            throw new SoundSystemException("Library class is null");
        }
        libraries.add(libraryClass);
    }

    public static void setCodec(String extension, Class<?> codecClass) throws SoundSystemException {
        if (extension == null || codecClass == null) {
            throw new SoundSystemException("Codec extension or class is null");
        }
        codecs.put(extension.toLowerCase(), codecClass);
    }
}
