// Stand-in for the paulscode sound library's Ogg Vorbis codec (not served here; nothing is decoded).
package paulscode.sound.codecs;

public class CodecJOrbis {
}
