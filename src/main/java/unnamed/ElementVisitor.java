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

    // the play packets that the server's player connection handles

    public void visit(RotationPacket packet);

    public void visit(MovementPacket packet);

    public void visit(BoundsPacket packet);

    public void visit(LightPacket packet);

    public void visit(NamePacket packet);

    public void visit(ShortPacket packet);

    public void visit(TextPacket packet);

    public void visit(PacketUseEntity packet);

    public void visit(StatusPacket2 packet);

    public void visit(PacketChangeDifficulty packet);

    public void visit(TwoIntPacket packet);

    public void visit(SlotPacket packet);

    public void visit(PacketSettings packet);

    public void visit(UpdateSignPacket packet);

    public void visit(PlacedItem packet);

    public void visit(ByteInfoPacket packet);

    public void visit(SlotPacket2 packet);

    public void visit(PacketPlayerAbilities packet);

    public void visit(PacketHeldItemSlot packet);

    public void visit(ConfigPacket packet);

    public void visit(PluginMessage packet);
}
