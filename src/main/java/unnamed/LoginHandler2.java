/*
 * Player list that treats the player whose name equals the server's getServerIp value as the host.
 * When that player is saved, their entity state is also written into an NBT compound held on this
 * object, and getHostPlayerData hands it back. A login under the host's name is refused while a
 * player with that name is already listed. getServer goes through getServer2, so callers of the
 * base type get the GameServer2 instance.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

public class LoginHandler2 extends PlayerList
{
    private static final String[] strings;
	private static final String name;
    private NBTTagCompound tracker;

    public LoginHandler2(GameServer2 console)
    {
        super(console);
        this.setViewDistance(10);
    }

    @Override
    protected void savePlayerData(Entity4 user)
    {
        // The name check here is case-sensitive. The login check uses equalsIgnoreCase, so the two
        // can disagree on names that differ only in case.
        if (user.getName().equals(this.getServer2().getServerIp()))
        {
        	// A fresh compound on every host save replaces the previous snapshot instead of
        	// merging into it.
        	this.tracker = new NBTTagCompound();
        	user.writeToNBT(this.tracker);
        }

        super.savePlayerData(user);
    }

    @Override
    public String getLoginError(SocketAddress address, GameProfile profile)
    {
    	// Refuses with strings[0] only when both checks hold: the name matches the host ignoring
    	// case, and that name is already online. Otherwise the base class decides.
    	return profile.getName().equalsIgnoreCase(this.getServer2().getServerIp()) && this.getPlayerByName(profile.getName()) != null ? strings[0] : super.getLoginError(address, profile);
    }

    public GameServer2 getServer2()
    {
        return (GameServer2)super.getServer();
    }

    @Override
    public NBTTagCompound getHostPlayerData()
    {
        // Stays null until the host player has been saved at least once.
        return this.tracker;
    }

    @Override
    public GameServer getServer()
    {
        return this.getServer2();
    }
    
    /**
     * XORs each char in place with the offset and with a per-position key char that repeats every
     * 7 positions, then interns the result. The array passed in is overwritten.
     */
    private static String decodeString(int b, char[] scrambled) {
        int i = scrambled.length;
        char[] decoded = scrambled;
        int offset = b;
        for (int j = 0; j < i; ++j) {
            char ch;
            switch (j % 7) {
                case 0: {
                    ch = '6';
                    break;
                }
                case 1: {
                    ch = 'O';
                    break;
                }
                case 2: {
                    ch = '6';
                    break;
                }
                case 3: {
                    ch = '9';
                    break;
                }
                case 4: {
                    ch = 'W';
                    break;
                }
                case 5: {
                    ch = 'W';
                    break;
                }
                default: {
                    ch = ']';
                    break;
                }
            }
            decoded[j] = (char)((char)(decoded[j] ^ offset) ^ ch);
        }
        return new String(decoded).intern();
    }
    
    private static char[] xorChars(final String input) {
        final char[] chars = input.toCharArray();
        // Only a one-char input gets this extra XOR. Longer inputs are passed through unchanged.
        if (chars.length < 2) {
            chars[0] ^= ']';
        }
        return chars;
    }
    
    static {
        final String[] str = new String[2];
        String encoded = "";
        int pos = 0;
        final String key = "";
        final int len = key.length();
        int keyChar = 27;
        int count = -1;
        // Walks the encoded text in chunks. The first chunk has length keyChar, and the char right
        // after each chunk gives the length of the next one. The loop stops once count reaches
        // len.
        while (true) {
            ++count;
            final int offset = 5;
            final String[] array = str;
            final char[] xorc = xorChars(encoded.substring(count, count + keyChar));
            final int offset2 = offset;
            String decoded = decodeString(offset2, xorc);
            array[pos++] = decoded;
            count += keyChar;
            if (count >= len) {
                break;
            }
            keyChar = encoded.charAt(count);
        }
        strings = str;
        name = LoginHandler2.strings[1];
    }
}
