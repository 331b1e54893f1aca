package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/** The client's side of the market: the entries and the profile that the server last sent, and the requests the market screen makes. */
public class TradeController {
    private static final TradeController instance = new TradeController();
    private static Entity[] slots;
    private List<ResourceEntry> pendingItems = Lists.newArrayList();
    private NamedGroup activeEntry;

    public static TradeController getInstance() {
        return instance;
    }

    public List<ResourceEntry> getPendingItems() {
        return this.pendingItems;
    }

    public NamedGroup getActiveEntry() {
        return this.activeEntry;
    }

    /** Takes the server's answer: OPEN shows the market, UPDATE its entries, INFO_PROFILE the profile viewed. */
    public void handleAction(MarketRequestPacket packet) {
        Minecraft minecraft = Minecraft.getMinecraft();
        switch (packet.getAction()) {
            case OPEN:
                this.pendingItems = packet.getEntries();
                minecraft.displayGuiScreen(new MarketScreen(this));
                break;
            case UPDATE:
                this.pendingItems = packet.getEntries();
                break;
            case INFO_PROFILE:
                this.activeEntry = packet.getProfile();
                break;
            default:
                break;
        }
    }

    /** Asks the server for the profile of the player named. */
    public void postMessage(String name) {
        Minecraft.getMinecraft().getNetHandler().sendPacket(new MarketRequestPacket(name));
    }

    public static Entity[] getSlots() {
        return slots;
    }

    public static void setSlots(Entity[] newSlots) {
        slots = newSlots;
    }
}
