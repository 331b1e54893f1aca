// Stand-in for the paulscode sound library's LWJGL OpenAL output (not served here; no sound device is driven).
package paulscode.sound.libraries;

import paulscode.sound.Library;

public class LibraryLWJGLOpenAL extends Library {
}
