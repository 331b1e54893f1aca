/*
 * Callback that takes a name, the bytes involved and the throwable that caused the failure.
 */
package unnamed;

public interface ErrorHandler
{
    void reportError(String name, byte[] offender, Throwable cause);
}
