package unnamed;

import io.netty.buffer.ByteBuf;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class EncryptedSecretPacket extends Packet2 {

    private byte[] encryptedKey;
    private byte[] encryptedData;
    private static final String label = xorDecode(47, toXorChars(""));

    static {
        String copy = label;
    }

    public EncryptedSecretPacket() {
        PacketLoginProfile.getSlots();
        this.encryptedKey = new byte[0];
        this.encryptedData = new byte[0];
        if (Entity.getCounter() != 0) {
            PacketLoginProfile.setSlots(new Entity[3]);
        }
    }

    public EncryptedSecretPacket(SecretKey key, PublicKey pub, byte[] sessionData)
    {
        Entity[] slots = PacketLoginProfile.getSlots();
        this.encryptedKey = new byte[0];
        this.encryptedData = new byte[0];
        this.encryptedKey = CryptoHelper.encrypt(pub, key.getEncoded());
        this.encryptedData = CryptoHelper.encrypt(pub, sessionData);
        if( slots == null ) {
            int c = Entity.getCounter();
            Entity.setCounter(c + 1);
        }
    }

    /**
     * Read the raw packet data from the data stream.
     */
    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
        this.encryptedKey = readByteArray((ByteBuf) buffer);
        this.encryptedData = readByteArray((ByteBuf) buffer);
    }

    /**
     * Write the raw packet data to the data stream.
     */
    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
        writeByteArray(buffer, this.encryptedKey);
        writeByteArray(buffer, this.encryptedData);
    }

    public void accept(PacketHandler2 handler)
    {
        handler.handle(this);
    }

    public SecretKey decryptKey(PrivateKey privateKey)
    {
        return CryptoHelper.unwrapSecretKey(privateKey, this.encryptedKey);
    }

    public byte[] decryptData(PrivateKey privateKey)
    {
        return privateKey == null ? this.encryptedData : CryptoHelper.decrypt(privateKey, this.encryptedData);
    }

    @Override
    public void process(Callback callback) {
        accept((PacketHandler2) callback);
    }

    private static char[] toXorChars(String s)
    {
        char[] result = s.toCharArray();
        if (result.length < 2) result[0] ^= 14;
        return result;
    }

    private static String xorDecode(int key, char[] input)
    {
        int len = input.length;
        char[] result = input;
        int k = key;
        for (int i = 0; i < len; i++)
        {
            result[i] ^= k ^ (i % 7 == 3 ? (int) 'C' : i % 7 == 5 ? (int) ',' : i % 7 == 4 ? (int) '<' : i % 7 == 1 ? (int) '[' : i % 7 == 0 ? (int) '\u001e' : i % 7 == 2 ? (int) '^' : (int) '\u000e');
        }
        return new String(result).intern();
    }
}
