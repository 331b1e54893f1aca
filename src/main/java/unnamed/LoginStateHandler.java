/*
 * Handles the first client request on a connection by switching it to the login or status protocol
 * and installing the next handler. handle checks the requested state. For login it refuses window
 * ids other than 10 with a reason packet and a close, then installs a LoginHandler. The value from
 * LoginHandler.getFlagCode decides whether each step returns or whether control runs on, ending in
 * an UnsupportedOperationException. onMove accepts only LOGIN and STATUS as targets.
 */
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

public class LoginStateHandler implements EventHandler3
{
    private final GameServer session;
    private final ClientHandler listener;
    private static final String[] strings;
    private static final String name;
    
    public LoginStateHandler(final GameServer minecraftserver, final ClientHandler networkmanager) {
        super();
        this.session = minecraftserver;
        this.listener = networkmanager;
    }
    
    @Override
    public void handle(final PacketInventoryClick packetloginclient) {
        // while the flag is zero each step carries on into the next one instead of returning
        final int flagCode = LoginHandler.getFlagCode();
        try {
            // A value other than LOGIN or STATUS goes to the default case and then straight to the
            // throw after the switch.
            switch (packetloginclient.getStack()) {
                case LOGIN: {
                    this.listener.setProtocol(ConnectionProtocol.LOGIN);
                    // A window id above 10 is refused with strings[1] and one below 10 with
                    // strings[0]; exactly 10 passes both checks, so 10 reaches setHandler while 11
                    // or 9 is closed first.
                    if (packetloginclient.getWindowId() > 10) {
                        final NamedCopyable reason = new NamedCopyable(LoginStateHandler.strings[1]);
                        // The same reason object goes both into the packet and to close, with the
                        // packet sent first; when flagCode is zero the method continues past the
                        // close to the next check.
                        this.listener.sendPacket(new ServerPacket(reason), new GenericFutureListener[0]);
                        this.listener.close(reason);
                        if (flagCode != 0) {
                            return;
                        }
                    }
                    if (packetloginclient.getWindowId() < 10) {
                        final NamedCopyable reason2 = new NamedCopyable(LoginStateHandler.strings[0]);
                        this.listener.sendPacket(new ServerPacket(reason2), new GenericFutureListener[0]);
                        this.listener.close(reason2);
                        if (flagCode != 0) {
                            return;
                        }
                    }
                    // The new LoginHandler receives the same session and listener that this
                    // handler holds.
                    this.listener.setHandler(new LoginHandler(this.session, this.listener));
                    if (flagCode != 0) {
                        return;
                    }
                    // falls through
                }
                // Also reached by falling through from LOGIN when flagCode is zero, which switches
                // the protocol to STATUS and replaces the handler again with a
                // PlayerConnectionHandler.
                case STATUS: {
                    this.listener.setProtocol(ConnectionProtocol.STATUS);
                    this.listener.setHandler(new PlayerConnectionHandler(this.session, this.listener));
                    if (flagCode != 0) {
                        return;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        catch (UnsupportedOperationException ex) {
            // rethrow returns its argument unchanged, so this throws the very exception that was
            // caught.
            throw rethrow(ex);
        }
        try {
            // Reached whenever the switch ends without returning, for example through the default
            // case or with flagCode zero; the message is strings[3] followed by the requested
            // state.
            throw new UnsupportedOperationException(new StringBuilder(LoginStateHandler.strings[3]).append(packetloginclient.getStack()).toString());
        }
        catch (UnsupportedOperationException ex) {
            throw rethrow(ex);
        }
    }
    
    @Override
    public void onMove(final ConnectionProtocol enumconnectionstate1, final ConnectionProtocol enumconnectionstate2) {
        try {
            // LOGIN and STATUS targets return quietly; any other target, including null, falls
            // through to the throw below with strings[2] and that target in the message.
            if (enumconnectionstate2 == ConnectionProtocol.LOGIN) {
                return;
            }
            if (enumconnectionstate2 == ConnectionProtocol.STATUS) {
                return;
            }
        }
        catch (UnsupportedOperationException ex) {
            throw rethrow(ex);
        }
        try {
            throw new UnsupportedOperationException(new StringBuilder(LoginStateHandler.strings[2]).append(enumconnectionstate2).toString());
        }
        catch (UnsupportedOperationException ex) {
            throw rethrow(ex);
        }
    }
    
    @Override
    public void onTarget(final TextComponent ichatbasecomponent) {
    }
    
    @Override
    public void onClear() {
    }
    
    // decodes the string table from two packed chunks
    static {
        // Fills five entries from two packed sources. Each chunk is cut at the current offset with
        // the current length and decoded with the phase's key. The char right after a chunk gives
        // the length of the next chunk.
        final String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '"';
        int offset = -1;
        outer:
        while (true) {
            int key = 18;
            // The pre-increment moves offset from -1 to 0 for the first chunk; later it steps past
            // the length char just read.
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final String value = assembleText(key, prepareChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        // The fifth decoded entry, strings[4], is kept as name once both phases
                        // are done.
                        name = LoginStateHandler.strings[4];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        // When the first source runs out, offset, length and source are reset for
                        // the second phase, which decodes with key 121.
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0012';
                        offset = -1;
                        break;
                    }
                }
                key = 121;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                // Stage 0 keeps every later chunk of the second phase inside the inner loop until
                // its source ends.
                stage = 0;
            }
        }
    }
    
    private static UnsupportedOperationException rethrow(final UnsupportedOperationException ex) {
        return ex;
    }
    
    /**
     * Only arrays shorter than two chars change: their first char is XORed with 0x4e.
     */
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x4e;
        }
        return chars;
    }
    
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 61;
                    break;
                }
                case 1: {
                    mask = 20;
                    break;
                }
                case 2: {
                    mask = 124;
                    break;
                }
                case 3: {
                    mask = 59;
                    break;
                }
                case 4: {
                    mask = 66;
                    break;
                }
                case 5: {
                    mask = 10;
                    break;
                }
                default: {
                    mask = 78;
                    break;
                }
            }
            // With key 18 and i = 8, i % 7 is 1, so mask is 20 and the char is XORed with 18 ^ 20
            // = 6; the result is interned.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
