package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.math.BigInteger;

class JoinSessionThread
extends Thread {
    private static final String label;
    final LoginHandler connection;
    private static final String[] strings;

    static {
        // Decodes the string table from two packed blocks, each with its own key
        String[] decoded = new String[10];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '?';
        int pos = -1;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(56, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(pos);
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '\u000b';
        pos = -1;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(89, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) >= packedLength) break;
            chunkLength = packed.charAt(pos);
        }
        strings = decoded;
        label = strings[8];
    }

    JoinSessionThread(LoginHandler loginHandler, String string) {
        super(string);
        this.connection = loginHandler;
    }

    @Override
    public void run() {
        int flag = LoginHandler.getFlag();
        GameProfile profile = LoginHandler.getProfile(this.connection);
        int returnFlag = flag;
        try {
            String serverHash = new BigInteger(CryptoHelper.encryptWithKeys(LoginHandler.getServerId(this.connection), LoginHandler.getServer(this.connection).getKeyPair().getPublic(), LoginHandler.getSecretKey(this.connection))).toString(16);
            LoginHandler.setProfile(this.connection, LoginHandler.getServer(this.connection).getSessionService().hasJoinedServer(new GameProfile(null, profile.getName()), serverHash));
            if (LoginHandler.getProfile(this.connection) != null) {
                LoginHandler.getLogger().info(new StringBuilder().append(JoinSessionThread.strings[7]).append(LoginHandler.getProfile(this.connection).getName()).append(JoinSessionThread.strings[1]).append(LoginHandler.getProfile(this.connection).getId()).toString());
                LoginHandler.setState(this.connection, ConnectionState2.READY_TO_ACCEPT);
                if (returnFlag == 0) return;
            }
            if (LoginHandler.getServer(this.connection).hasServerIp()) {
                LoginHandler.getLogger().warn(JoinSessionThread.strings[9]);
                LoginHandler.setProfile(this.connection, this.connection.createOfflineProfile(profile));
                LoginHandler.setState(this.connection, ConnectionState2.READY_TO_ACCEPT);
                if (returnFlag == 0) return;
            }
            this.connection.disconnect(JoinSessionThread.strings[4]);
            LoginHandler.getLogger().error(new StringBuilder().append(JoinSessionThread.strings[5]).append(profile.getName()).append(JoinSessionThread.strings[3]).toString());
            return;
        }
        catch (AuthenticationUnavailableException authenticationUnavailableException) {
            if (LoginHandler.getServer(this.connection).hasServerIp()) {
                LoginHandler.getLogger().warn(JoinSessionThread.strings[6]);
                LoginHandler.setProfile(this.connection, this.connection.createOfflineProfile(profile));
                LoginHandler.setState(this.connection, ConnectionState2.READY_TO_ACCEPT);
                if (returnFlag == 0) return;
            }
            this.connection.disconnect(JoinSessionThread.strings[0]);
            LoginHandler.getLogger().error(JoinSessionThread.strings[2]);
            return;
        }
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 88);
        }
        return chars;
    }

    private static String xorDecode(int key, char[] chars) {
        int length = chars.length;
        int index = 0;
        while (length > index) {
            char c = chars[index];
            int mask;
            switch (index % 7) {
                case 0: {
                    mask = 74;
                    break;
                }
                case 1: {
                    mask = 2;
                    break;
                }
                case 2: {
                    mask = 20;
                    break;
                }
                case 3: {
                    mask = 70;
                    break;
                }
                case 4: {
                    mask = 59;
                    break;
                }
                case 5: {
                    mask = 61;
                    break;
                }
                default: {
                    mask = 88;
                }
            }
            chars[index] = (char)(c ^ mask ^ key);
            index++;
        }
        return new String(chars).intern();
    }
}
