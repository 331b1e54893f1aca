package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client's view of the lobby: the players of its list and the list's name.
 */
public class SessionState {

    // the entry screens take their checked paths while this is set
    private static String sharedValue = "";
    private final List players = new ArrayList();
    private String listName;

    public static String getSharedValue() {
        return sharedValue;
    }

    public static void setSharedValue(String value) {
        sharedValue = value;
    }

    public List getPlayers() {
        return this.players;
    }

    public List getEntries() {
        return this.players;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public ServerListEntry createEntry() {
        return new ServerListEntry(this);
    }

    public ServerListEntry getServerStatus() {
        return this.createEntry();
    }
}
