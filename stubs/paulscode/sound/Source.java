// Stand-in for the paulscode sound library's source (not served here). No sound device is driven:
// a source keeps its settings and its play state; one that does not loop stops once played.
package paulscode.sound;

import java.net.URL;

public class Source {
    public final String sourcename;
    public final URL url;
    public final boolean streaming;
    public boolean toLoop;
    public boolean preLoad;
    public float x, y, z, pitch = 1.0F, volume = 1.0F;
    private boolean playing;
    private boolean paused;

    public Source(String sourcename, URL url, boolean streaming, boolean toLoop, float x, float y, float z) {
        this.sourcename = sourcename;
        this.url = url;
        this.streaming = streaming;
        this.toLoop = toLoop;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public boolean playing() {
        return playing;
    }

    public boolean paused() {
        return paused;
    }

    public void play() {
        playing = toLoop;
        paused = false;
    }

    public void pause() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    public void stop() {
        playing = false;
        paused = false;
    }
}
