package unnamed;

/**
 * Told the answer of a confirmation screen: confirmed or not, and the id of the question.
 */
public interface ConfirmCallback {
    void onStateChanged(boolean confirmed, int actionId);
}
