/*
 * Visitor over twenty-one packet and element types, with one visit overload each, on top of the
 * Callback contract. Java picks the overload from the static type of the argument, so a caller
 * holding a concrete packet reaches the matching method directly. An implementation must supply
 * every overload, and adding a type here means adding a method to each implementer.
 */
package unnamed;

public interface ElementVisitor extends Callback {
    public void visit(BoundsPacket element);

    public void visit(ByteInfoPacket element);

    public void visit(ConfigPacket element);

    public void visit(LightPacket element);

    public void visit(MovementPacket element);

    public void visit(NamePacket element);

    public void visit(PacketChangeDifficulty element);

    public void visit(PacketHeldItemSlot element);

    public void visit(PacketPlayerAbilities element);

    public void visit(PacketSettings element);

    public void visit(PacketUseEntity element);

    public void visit(PlacedItem element);

    public void visit(PluginMessage element);

    public void visit(RotationPacket element);

    public void visit(ShortPacket element);

    public void visit(SlotPacket element);

    public void visit(SlotPacket2 element);

    public void visit(StatusPacket2 element);

    public void visit(TextPacket element);

    public void visit(TwoIntPacket element);

    public void visit(UpdateSignPacket element);
}
