package unnamed;

import java.util.Map;

public class TurnStateHandler implements Callback2 {
    private Minecraft gameState;
    private static final String[] labels;

    public TurnStateHandler() {
        this.gameState = Minecraft.getInstance();
    }

    @Override
    public void accept(JsonStore event, int step, OverlayScreen screen) {
        String defaultName = PlayerInfo.getDefaultName();
        GameBoard board = (GameBoard)screen;
        if(step == 0) {
            PlayerInfo firstPlayer = this.readPlayer(event, 1);
            PlayerInfo secondPlayer = this.readPlayer(event, 2);
            board.setTitle(event.getString(labels[4]));
            board.setOwnPlayer(firstPlayer.getName().equals(this.gameState.getSession().getName())?firstPlayer:secondPlayer);
            board.setOpponent(secondPlayer.getName().equals(this.gameState.getSession().getName())?firstPlayer:secondPlayer);
            board.setTurnDeadline(System.currentTimeMillis() + 23000L);
            if(!board.getOwnPlayer().isEnabled()) {
                board.setTurnDeadline(System.currentTimeMillis() + 20000L);
                board.setTurnType(TurnType.YOUR_TURN);
            }

            if(board.getOpponent().isEnabled()) {
                return;
            }

            board.setTurnType(TurnType.HIS_TURN);
            if(defaultName == null) {
                return;
            }
        }

        if(step == 1) {
            PlayerInfo firstPlayer = this.readPlayer(event, 1);
            PlayerInfo secondPlayer = this.readPlayer(event, 2);
            this.copyPlayerState(firstPlayer.getName().equals(this.gameState.getSession().getName())?firstPlayer:secondPlayer, board.getOwnPlayer());
            this.copyPlayerState(secondPlayer.getName().equals(this.gameState.getSession().getName())?firstPlayer:secondPlayer, board.getOpponent());
            board.setData((Map)event.get(labels[1]));
            if(defaultName == null) {
                return;
            }
        }

        if(step == 2) {
            board.setWinner(this.findPlayerByName(event.getString(labels[2]), board));
            board.setTurnType(TurnType.SHOW_WINNER);
        }

    }

    public PlayerInfo findPlayerByName(String name, GameBoard board) {
        return board.getOwnPlayer().getName().equalsIgnoreCase(name)?board.getOwnPlayer():(board.getOpponent().getName().equalsIgnoreCase(name)?board.getOpponent():null);
    }

    public void copyPlayerState(PlayerInfo from, PlayerInfo to) {
        to.setEnabled(from.isEnabled());
        to.setVisible(from.isVisible());
    }

    public PlayerInfo readPlayer(JsonStore event, int index) {
        PlayerInfo player = new PlayerInfo();
        PlayerInfo.getDefaultName();
        String[] keys = labels;
        player.setEnabled(((Boolean)event.get(keys[0] + index)).booleanValue());
        player.setName(event.getString(keys[5] + index));
        player.setVisible(((Boolean)event.get(keys[3] + index)).booleanValue());
        if(Entity.getState() != 0) {
            PlayerInfo.setDefaultName("");
        }

        return player;
    }

    // Decodes the class's string table.
    static {
        String[] decoded = new String[6];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\t';
        int position = -1;
        outer:
        while (true) {
            int key = 116;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;
            while (true) {
                String plain = decode(key, toChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[index++] = plain;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        labels = decoded;
                        break outer;
                    default:
                        decoded[index++] = plain;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = "".length();
                        chunkLength = '\u0002';
                        position = -1;
                        break;
                }
                key = 59;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x39;
        }
        return chars;
    }

    private static String decode(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 75;
                    break;
                case 2:
                    mask = 42;
                    break;
                case 3:
                    mask = 64;
                    break;
                case 4:
                    mask = 8;
                    break;
                case 5:
                    mask = 80;
                    break;
                default:
                    mask = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }

}
