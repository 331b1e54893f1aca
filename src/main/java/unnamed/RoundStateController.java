/*
 * Applies round updates from incoming JSON messages to a battle screen. accept casts the overlay
 * to BattleScreen and branches on aboutState: 0 starts a round with two players built from the
 * message, 1 enables one named player, 2 shows the winner and stores scores, and 3 restarts play
 * with both players disabled. The helper methods build a player from numbered message fields, or
 * find a player on the screen by name or as the other of the two. Message keys come from a static
 * array filled once when the class loads.
 */
package unnamed;

public class RoundStateController implements Callback2
{

    /**
     * Captured when the object is built; its session name decides which incoming player fills slot
     * one.
     */
    private Minecraft session = Minecraft.getInstance();

    @Override
    public void accept(JsonStore incomingMessage, int aboutState, OverlayScreen overlay)
    {

        // Read once per message; each branch returns early when the value is nonzero.
        int flowState = ServerVersion.getFlowState();

        BattleScreen handle = (BattleScreen) overlay;

        if(aboutState == 0)
        {

            String state = incomingMessage.getString(keys[2]);
            handle.setStatusText(state);

            ServerVersion playerOne = createPlayer(incomingMessage, 1);
            ServerVersion playerTwo = createPlayer(incomingMessage, 2);

            // Puts the local player in slot one: if the session name matches player 2, slot one
            // gets player 2 and slot two gets player 1.
            if(playerOne.getName().equals(session.getSession().getName())) handle.setPlayerOne(playerOne);
            else handle.setPlayerOne(playerTwo);

            if(playerTwo.getName().equals(session.getSession().getName())) handle.setPlayerTwo(playerOne);
            else handle.setPlayerTwo(playerTwo);

            handle.setState(BattleState.PLAY);
            // The round start time is set 23000 ms, or 23 seconds, after now.
            handle.setStartTime(System.currentTimeMillis() + 23000);

            // Returning here or falling through ends the same way, because the later branches test
            // other aboutState values.
            if(flowState != 0) return;

        }

        if(aboutState == 1)
        {

            String player = incomingMessage.getString(keys[5]);
            // The lookup ignores case.
            ServerVersion playerObj = findPlayerByName(player, handle);
            playerObj.setEnabled(true);

            if(flowState != 0) return;

        }

        if(aboutState == 2)
        {

            handle.setState(BattleState.SHOW_WINNER);
            String winner = incomingMessage.getString(keys[5]);
            ServerVersion winObj = findPlayerByName(winner, handle);

            // When the winner is on screen, the winner's score comes from one key and the opposite
            // player's score from another.
            if(winObj != null)
            {
                winObj.setOnline((int) incomingMessage.getDouble(keys[6]));
                ServerVersion looseObj = findOpposite(winObj, handle);
                looseObj.setOnline((int) incomingMessage.getDouble(keys[4]));
            }

            // Otherwise, or whenever the flow state is zero, the scores are rebuilt from the
            // numbered player fields and matched to each slot by name, whatever order the message
            // lists the players in.
            if(winObj == null || flowState == 0)
            {
                ServerVersion playerOne = createPlayer(incomingMessage, 1);
                ServerVersion playerTwo = createPlayer(incomingMessage, 2);

                handle.getPlayerOne().setOnline(playerOne.getName().equals(handle.getPlayerOne().getName()) ? playerOne.getOnline() : playerTwo.getOnline());
                handle.getPlayerTwo().setOnline(playerTwo.getName().equals(handle.getPlayerTwo().getName()) ? playerTwo.getOnline() : playerOne.getOnline());

            }

            // The winner is stored even when it is null, and in that case the method returns
            // before incrementing the winner's protocol count.
            handle.setWinner(winObj);
            if(winObj == null) return;
            winObj.setProtocol(winObj.getProtocol() + 1);

            if(flowState != 0) return;

        }

        if(aboutState == 3)
        {
            // Play restarts 23 seconds from now, and each player that is present is disabled
            // again.
            handle.setStartTime(System.currentTimeMillis() + 23000);
            handle.setState(BattleState.PLAY);

            if(handle.getPlayerOne() != null) handle.getPlayerOne().setEnabled(false);
            if(handle.getPlayerTwo() != null) handle.getPlayerTwo().setEnabled(false);

        }
    }

    /**
     * Each field key is a base key followed by the player number, for example the base name key
     * plus "1". The enabled value must be a Boolean, and the number fields are cut to int, so 3.9
     * becomes 3.
     */
    public ServerVersion createPlayer(JsonStore handle, int player)
    {
        ServerVersion toReturn = new ServerVersion();
        toReturn.setEnabled(((Boolean) handle.get(keys[3] + player)).booleanValue());
        toReturn.setName(handle.getString(keys[0] + player));
        toReturn.setProtocol((int) handle.getDouble(keys[7] + player));
        toReturn.setOnline((int) handle.getDouble(keys[1] + player));

        return toReturn;
    }

    /**
     * Player two is checked first; the method returns null when neither name matches, ignoring
     * case.
     */
    public ServerVersion findPlayerByName(String name, BattleScreen handle)
    {
        if(handle.getPlayerTwo().getName().equalsIgnoreCase(name)) return handle.getPlayerTwo();
        else if(handle.getPlayerOne().getName().equalsIgnoreCase(name)) return handle.getPlayerOne();
        return null;
    }

    /**
     * Compares with equals and returns the other slot, or null if the argument is in neither slot.
     */
    public ServerVersion findOpposite(ServerVersion opposite, BattleScreen handle)
    {
        if(handle.getPlayerTwo().equals(opposite)) return handle.getPlayerOne();
        if(handle.getPlayerOne().equals(opposite)) return handle.getPlayerTwo();
        return null;
    }

    private static final String[] keys;

    /**
     * A one-char array has that char XORed with a fixed value, and longer arrays pass through
     * unchanged.
     */
    private static char[] decodeChars(String str) {

        char[] data = str.toCharArray();

        if (data.length < 2)
            data[0] ^= 0x69;

        return data;

    }

    private static String xorDecode(int x, char[] data) {

        // Each char is XORed with x combined with one of seven fixed values picked by the index
        // modulo 7.
        for (int i = 0, l = data.length; i < l; ++i)
            data[i] ^= x ^ (i % 7 == 0 ? 0x6f : i % 7 == 1 ? 0x55 :
                    i % 7 == 2 ? 0x79 : i % 7 == 3 ? 0x6d : i % 7 == 4 ? 0x21 :
                            i % 7 == 5 ? 0x50 : 0x69);

        return new String(data).intern();

    }

    static {
        // Eight key strings, filled in order.
        String[] working = new String[8];
        int i = 0;
        String temp = "";
        int l = temp.length();
        char len = 4;
        int p = -1;

        outer:
        while (true) {
            // The first block uses key 113 and a starting segment length of 4, and each later
            // length is the char after a segment.
            int d = 113;
            p++;
            String part = temp.substring(p, p + len);
            int phase = -1;

            while (true) {
                String decoded = xorDecode(d, decodeChars(part));

                switch (phase) {
                    case 0:
                        working[i++] = decoded;

                        if ((p += len) < l) {
                            len = temp.charAt(p);
                            break;
                        }

                        keys = working;
                        break outer;

                    default:
                        working[i++] = decoded;

                        if ((p += len) < l) {
                            len = temp.charAt(p);
                            continue outer;
                        }

                        // When the first block runs out, reading restarts on a second source with
                        // a segment length of 10.
                        temp = "";
                        l = temp.length();
                        len = 10;
                        p = -1;
                        break;
                }

                // second block of strings uses another key
                d = 56;
                // The loop exits, and keys is assigned, only after the second block runs out.
                p++;
                part = temp.substring(p, p + len);
                phase = 0;
            }
        }
    }

}
