package unnamed;

/**
 * Told the answer of a confirmation screen: the first commit's StateListener under the name its callers use.
 */
public interface ConfirmCallback extends StateListener {
}
