package unnamed;

/** One item of the lobby's item list that the HUD shows in the top corner: the item and how many. */
public class PlayerSummary2 {
    private final Item2 item;
    private final int amount;

    public PlayerSummary2(Item2 item, int amount) {
        this.item = item;
        this.amount = amount;
    }

    public Item2 getItem() {
        return this.item;
    }

    public int getAmount() {
        return this.amount;
    }
}
