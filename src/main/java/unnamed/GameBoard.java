package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen of a lobby board game between this player and an opponent: whose turn it is, until when, and who won.
 */
public class GameBoard extends OverlayScreen {
    private String title = "";
    private PlayerInfo ownPlayer = new PlayerInfo();
    private PlayerInfo opponent = new PlayerInfo();
    private PlayerInfo winner;
    private long turnDeadline;
    private Map data = new HashMap();
    private TurnType turnType;

    public void setTitle(String title) {
        this.title = title;
    }

    public PlayerInfo getOwnPlayer() {
        return this.ownPlayer;
    }

    public void setOwnPlayer(PlayerInfo player) {
        this.ownPlayer = player;
    }

    public PlayerInfo getOpponent() {
        return this.opponent;
    }

    public void setOpponent(PlayerInfo player) {
        this.opponent = player;
    }

    public void setWinner(PlayerInfo winner) {
        this.winner = winner;
    }

    public void setTurnType(TurnType turnType) {
        this.turnType = turnType;
    }

    public void setTurnDeadline(long deadline) {
        this.turnDeadline = deadline;
    }

    public void setData(Map data) {
        this.data = data;
    }

    /** A cell of the board was clicked (the board's cells are not built here, so nothing calls this yet). */
    public void dispatch(int index, ImageButton button) {
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.render();
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 10, 16777215);
        if(this.winner != null) {
            this.drawCenteredString(this.fontRenderer, this.winner.getName(), this.width / 2, 24, 16776960);
        } else if(this.turnDeadline > 0L) {
            long seconds = Math.max(0L, (this.turnDeadline - System.currentTimeMillis()) / 1000L);
            this.drawCenteredString(this.fontRenderer, String.valueOf(seconds), this.width / 2, 24, 16777215);
        }
        this.setWidgetPosition(mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
