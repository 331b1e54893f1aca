/*
 * Extends the paulscode SoundSystem so that playing() checks a named source while holding
 * SoundSystemConfig.THREAD_SYNC, the lock the library's own threads use. A source counts as
 * playing when it is playing, paused or flagged preLoad. A missing sound library or an unknown
 * source name gives false. Instances come from the package-private two-argument constructor.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

class ThreadSafeSoundSystem extends SoundSystem
{
    private static final String tag = xorDecode(108, toXorChars(""));
    final SoundManager owner;

    private ThreadSafeSoundSystem(final SoundManager soundmanager) {
        this.owner = soundmanager;
    }

    @Override
    public boolean playing(final String sourcename) {
        // The library lookup, the source lookup and the three state reads happen under one lock,
        // so the library's threads cannot change them partway through.
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (this.soundLibrary == null) {
                return false;
            }
            final Source source = this.soundLibrary.getSources().get(sourcename);
            if (source == null) {
                return false;
            }
            // Paused and preloading sources report true, so a paused sound is not treated as
            // finished.
            return source.playing() || source.paused() || source.preLoad;
        }
    }

    /**
     * The second parameter is never read; this constructor only gives package code access to the
     * private one.
     */
    ThreadSafeSoundSystem(final SoundManager soundManager, final Object unused) {
        this(soundManager);
    }

    private static char[] toXorChars(final String cs) {
        final char[] c = cs.toCharArray();
        if (c.length < 2) {
            c[0] ^= '\u0014';
        }
        return c;
    }

    // XORs each char with the key and a position-dependent constant
    private static String xorDecode(final int rand, final char[] c) {
        // Works in place on the given array and interns the result, so equal outputs share one
        // String.
        for (int len = c.length, i = 0; i < len; ++i) {
            c[i] ^= rand;
            switch (i % 7) {
                case 0: {
                    c[i] ^= 'f';
                    break;
                }
                case 1: {
                    c[i] ^= '&';
                    break;
                }
                case 2: {
                    c[i] ^= 'W';
                    break;
                }
                case 3: {
                    c[i] ^= '\f';
                    break;
                }
                case 4: {
                    c[i] ^= 'V';
                    break;
                }
                case 5: {
                    c[i] ^= 'Q';
                    break;
                }
                default: {
                    c[i] ^= '\u0014';
                    break;
                }
            }
        }
        return new String(c).intern();
    }
}
