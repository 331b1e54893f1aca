// Stand-in for the paulscode sound library's exception (not served here).
package paulscode.sound;

public class SoundSystemException extends Exception {
    public SoundSystemException(String message) {
        super(message);
    }
}
