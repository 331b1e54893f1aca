/*
 * An ErrorHandler whose reportError ignores all three arguments.
 */
package unnamed;

class NoOpErrorHandler implements ErrorHandler {

    NoOpErrorHandler() {

    }

    @Override
    public void reportError(String s, byte[] bytes, Throwable throwable) {

    }

}
