package unnamed;

/** Told when the thing it listens to has changed. */
public interface ChangeListener {
    void onChanged();
}
