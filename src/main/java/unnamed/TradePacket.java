/*
 * Builds outgoing trade requests; readFrom and handle do nothing. writeTo sends the action id,
 * then fields that depend on the action. BUY and GET send the player name and the item string.
 * SELL sends the player name, amount, price and the item stack. UPDATE sends the player name only.
 */
package unnamed;

import java.io.IOException;

public class TradePacket extends Packet2 {

    private ItemStack stack;
    private int amount, price;
    private TradeAction action;
    private String item;

    public TradePacket(){}

    /**
     * The item string is written only for BUY and GET.
     */
    public TradePacket(TradeAction action, String item){
        this.action=action;
        this.item=item;
    }

    public TradePacket(TradeAction action){
        this.action=action;
    }

    /**
     * Amount, price and stack are written only for SELL.
     */
    public TradePacket(TradeAction action, int amount, int price, ItemStack stack){
        this.action=action;
        this.amount=amount;
        this.stack=stack;
        this.price=price;
    }

    public void readFrom(PacketBuffer buffer) throws IOException {

    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        // The flag is read before anything is written. When it is false, a shared static counter
        // goes up by one after the fields are written.
        boolean flag = PacketTransaction.isFlag();
        // The action id comes first, so the reader can tell which fields follow.
        buffer.writeInt(this.action.id);

        if (action.equals(TradeAction.BUY)) {
            buffer.writeString(Minecraft.getMinecraft().getPlayer().getName());
            buffer.writeString(this.item);
        }

        if (action.equals(TradeAction.SELL)) {
            buffer.writeString(Minecraft.getMinecraft().getPlayer().getName());
            buffer.writeInt(this.amount);
            buffer.writeInt(this.price);
            buffer.writeItemStack(stack);
        }

        if (action.equals(TradeAction.GET)) {
            buffer.writeString(Minecraft.getMinecraft().getPlayer().getName());
            buffer.writeString(this.item);
        }

        if (action.equals(TradeAction.UPDATE)) {
            buffer.writeString(Minecraft.getMinecraft().getPlayer().getName());
        }

        if (!flag) {
            int counter = Obfuscation.getCounter();
            counter++;
            Obfuscation.setCounter(counter);
        }
    }

    public void handle(Callback handler) {


    }

}
