/*
 * Outbound packet that sends the local player's name and then an item stack; readFrom and process
 * do nothing.
 */
package unnamed;

import java.io.IOException;

public class ProfilePacket extends Packet2
{
    private ItemStack profile;

    public ProfilePacket()
    {
    }

    public ProfilePacket(ItemStack profile)
    {
        this.profile = profile;
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException
    {
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException
    {
        // The name goes first and the stack second, so a receiver must read them in that order.
        buffer.writeString(Minecraft.getMinecraft().getPlayer().getName());
        buffer.writeItemStack(this.profile);
    }

    @Override
    public void process(Callback callback)
    {

    }

    public ItemStack getProfile()
    {
        return profile;
    }
}
