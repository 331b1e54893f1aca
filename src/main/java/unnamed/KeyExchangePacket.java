/*
 * Carries a user name, a public key and a token byte array, and passes itself to a handler's
 * handleKeyExchange. readFrom reads in the order writeTo writes: the user string, then the key's
 * encoded bytes, then the token, with both arrays going through the parent's byte-array helpers.
 * The generic handle(Callback) casts to PacketHandler5, so it has to be given a handler of that
 * type.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.security.PublicKey;

public class KeyExchangePacket extends Packet2 {

    private String user;
    private PublicKey publicKey;
    private byte[] token;

    private static final String label = decrypt(106, toChars(""));

    static {
        String copy = label;
    }

    public KeyExchangePacket(){}

    public KeyExchangePacket(String user, PublicKey publicKey, byte[] token) {
        this.user = user;
        this.publicKey = publicKey;
        this.token = token;
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        this.user = buffer.readString(20);
        // The key is rebuilt from bytes by CryptoHelper.decodePublicKey, so it must accept the
        // getEncoded() form that writeTo sends.
        this.publicKey = CryptoHelper.decodePublicKey(readByteArray((ByteBuf)buffer));
        this.token = readByteArray((ByteBuf)buffer);
    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        buffer.writeString(this.user);
        writeByteArray(buffer, this.publicKey.getEncoded());
        writeByteArray(buffer, this.token);
    }

    public void handle(PacketHandler5 handler) {
        handler.handleKeyExchange(this);
    }

    public String getUser() {
        return user;
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public byte[] getToken() {
        // Returns the stored array itself, so changes the caller makes show up in the packet.
        return token;
    }

    @Override
    public void handle(Callback handler) {
        // Forwards to the typed overload; a handler of any other type fails the cast with
        // ClassCastException.
        handle((PacketHandler5)handler);
    }

    /**
     * Flips the bits of a one-character input with 0x32; inputs with two or more characters are
     * returned unchanged.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x32;
        }
        return chars;
    }

    /**
     * XORs each char with key XOR a mask chosen by its position mod 7, then interns the result.
     * For example, with key 106, index 8 gives 8 % 7 = 1, so the mask is 21 and the char is XORed
     * with 106 ^ 21 = 127.
     */
    private static String decrypt(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 60;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 66;
                    break;
                case 3:
                    mask = 39;
                    break;
                case 4:
                    mask = 21;
                    break;
                case 5:
                    mask = 62;
                    break;
                default:
                    mask = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
