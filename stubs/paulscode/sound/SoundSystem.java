// Stand-in for the paulscode sound library's sound system (not served here). A sound device is not
// rebuilt: the stand-in keeps the sources, their play state, volume, pitch and position, and the
// listener, so that the game's sound manager runs; nothing is heard.
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary = new Library();
    private float masterVolume = 1.0F;
    private final float[] listener = new float[9];

    public SoundSystem() {
    }

    public boolean playing(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = soundLibrary.getSources().get(sourcename);
            return source != null && source.playing();
        }
    }

    public void newSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        putSource(new Source(sourcename, url, false, toLoop, x, y, z));
    }

    public void newStreamingSource(boolean priority, String sourcename, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        putSource(new Source(sourcename, url, true, toLoop, x, y, z));
    }

    private void putSource(Source source) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().put(source.sourcename, source);
        }
    }

    private Source source(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            return soundLibrary.getSources().get(sourcename);
        }
    }

    public void play(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.play();
        }
    }

    public void pause(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.pause();
        }
    }

    public void stop(String sourcename) {
        Source source = source(sourcename);
        if (source != null) {
            source.stop();
        }
    }

    public void removeSource(String sourcename) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().remove(sourcename);
        }
    }

    public void fadeOut(String sourcename, URL url, String identifier, long milliseconds) {
        stop(sourcename);
    }

    public void fadeOutIn(String sourcename, URL url, String identifier, long millisOut, long millisIn) {
        Source old = source(sourcename);
        if (old != null) {
            Source next = new Source(sourcename, url, old.streaming, old.toLoop, old.x, old.y, old.z);
            putSource(next);
            next.play();
        }
    }

    public void setVolume(String sourcename, float value) {
        Source source = source(sourcename);
        if (source != null) {
            source.volume = Math.max(0.0F, Math.min(1.0F, value));
        }
    }

    public void setPitch(String sourcename, float value) {
        Source source = source(sourcename);
        if (source != null) {
            source.pitch = value;
        }
    }

    public void setPosition(String sourcename, float x, float y, float z) {
        Source source = source(sourcename);
        if (source != null) {
            source.x = x;
            source.y = y;
            source.z = z;
        }
    }

    public void setMasterVolume(float value) {
        masterVolume = Math.max(0.0F, Math.min(1.0F, value));
    }

    public float getMasterVolume() {
        return masterVolume;
    }

    public void setListenerPosition(float x, float y, float z) {
        listener[0] = x;
        listener[1] = y;
        listener[2] = z;
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        listener[3] = lookX;
        listener[4] = lookY;
        listener[5] = lookZ;
        listener[6] = upX;
        listener[7] = upY;
        listener[8] = upZ;
    }

    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            soundLibrary.getSources().clear();
        }
    }
}
