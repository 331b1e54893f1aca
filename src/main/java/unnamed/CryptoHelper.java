package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {
    private static final String decodedText;
    private static final String[] strings;

    // Decodes the string table in two passes, first with key 4, then with key 9.
    static {
        String[] table = new String[12];
        int count = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\n';
        int pos = -1;
        outer:
        while (true) {
            int key = 4;
            pos++;
            String chunk = encoded.substring(pos, pos + chunkLength);
            int pass = -1;
            while (true) {
                String decoded = decodeString(key, decodeChars(chunk));
                switch (pass) {
                    case 0:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            break;
                        }
                        strings = table;
                        decodedText = strings[6];
                        break outer;
                    default:
                        table[count++] = decoded;
                        if ((pos += chunkLength) < length) {
                            chunkLength = encoded.charAt(pos);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0005';
                        pos = -1;
                        break;
                }
                key = 9;
                pos++;
                chunk = encoded.substring(pos, pos + chunkLength);
                pass = 0;
            }
        }
    }

    public static SecretKey generateSecretKey() {
        try {
            KeyGenerator secretKeyGenerator = KeyGenerator.getInstance(strings[2]);
            secretKeyGenerator.init(128);
            return secretKeyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new Error(e);
        }
    }

    public static KeyPair generateKeyPair() {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(strings[3]);
            keyGen.initialize(1024);
            return keyGen.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        System.err.println(strings[1]);
        return null;
    }

    public static byte[] encryptWithKeys(String data, PublicKey publicKey, SecretKey secretKey) {
        return CryptoHelper.digest(strings[10], new byte[][]{data.getBytes(StandardCharsets.ISO_8859_1), secretKey.getEncoded(), publicKey.getEncoded()});
    }

    private static byte[] digest(String digest, byte[][] data) {
        String[] programArgs = MathHelper2.getProgramArgs();
        try {
            MessageDigest md = MessageDigest.getInstance(digest);
            int n = data.length;
            int i = 0;
            // The flag decides whether the bound check or the update runs next.
            boolean checkEnd = programArgs == null;
            while (true) {
                if (checkEnd) {
                    if (i >= n) {
                        return md.digest();
                    }
                    checkEnd = false;
                    continue;
                }
                md.update(data[i]);
                i++;
                checkEnd = true;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PublicKey decodePublicKey(byte[] encoded) {
        try {
            X509EncodedKeySpec x509publicKey = new X509EncodedKeySpec(encoded);
            KeyFactory keyFactory = KeyFactory.getInstance(strings[7]);
            return keyFactory.generatePublic(x509publicKey);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            System.err.println(strings[5]);
            return null;
        }
    }

    public static SecretKey unwrapSecretKey(PrivateKey key, byte[] in) {
        return new SecretKeySpec(decrypt(key, in), strings[9]);
    }

    public static byte[] encrypt(Key key, byte[] data) {
        return crypt(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(Key key, byte[] data) {
        return crypt(Cipher.DECRYPT_MODE, key, data);
    }

    private static byte[] crypt(int mode, Key encryptKey, byte[] data) {
        try {
            return createCipher(mode, encryptKey.getAlgorithm(), encryptKey).doFinal(data);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        System.err.println(strings[4]);
        return null;
    }

    private static Cipher createCipher(int mode, String algorithm, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(mode, key);
            return cipher;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        System.err.println(strings[11]);
        return null;
    }

    public static Cipher createIvCipher(int mode, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(strings[8]);
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException gse) {
            throw new RuntimeException(gse);
        }
    }

    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x35;
        return chars;
    }

    private static String decodeString(int k, char[] chars) {
        int imax = chars.length;
        int kj;
        for (int i = 0; imax > i; i++) {
            char c = chars[i];
            switch (i % 7) {
                case 0:
                    kj = 99;
                    break;
                case 1:
                    kj = 127;
                    break;
                case 2:
                    kj = 17;
                    break;
                case 3:
                    kj = 88;
                    break;
                case 4:
                    kj = 30;
                    break;
                case 5:
                    kj = 119;
                    break;
                default:
                    kj = 53;
                    break;
            }
            chars[i] = ((char) (c ^ (k ^ kj)));
        }
        return new String(chars).intern();
    }
}
