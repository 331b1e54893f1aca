/*
 * Calls a handler with a stored argument once a Netty future completes. The constructor captures
 * the owning pipeline, the handler and the argument, and operationComplete passes the argument on.
 * The future itself is never inspected.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class FutureCompletionListener implements GenericFutureListener {

    private static final String decodedConstant = decodeString(104, toXorChars(""));

    final ServerPipeline owner;
    private final ClientHandler handler;
    private final NamedCopyable argument;

    FutureCompletionListener(ServerPipeline who, ClientHandler h, NamedCopyable arg) {
        owner = who;
        handler = h;
        argument = arg;
    }

    @Override
    public void operationComplete(Future future) {
        // Runs whether the future succeeded, failed or was cancelled, since no outcome check is
        // made.
        handler.handle(argument);
    }

    private static char[] toXorChars(String s){
        char[] chars = s.toCharArray();
        if(chars.length < 2){
            chars[0] ^= 0x5B;
        }
        return chars;
    }

    private static String decodeString(int magicKey, char[] encoded){
        for(int i = 0, m = encoded.length;i < m;i++){
            int key;
            switch(i % 7){
                case 0 -> key = ']';
                case 1 -> key = '-';
                case 2 -> key = 0x10;
                case 3 -> key = 0x10;
                case 4 -> key = 0x08;
                case 5 -> key = 'z';
                default -> key = '[';
            }
            encoded[i] ^= key ^ magicKey;
        }
        return new String(encoded).intern();
    }
}
