package unnamed;

/** A screen that waits for data from the server: it shows a loading animation until the data has come. */
public interface Renderable {
    /** The frames of the loading animation, one every 150 ms. */
    String[] loadingFrames = {"|", "/", "-", "\\"};

    /** Called once the data the screen waits for has come. */
    void dismissIntro();
}
