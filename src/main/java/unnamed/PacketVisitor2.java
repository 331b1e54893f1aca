package unnamed;

/**
 * The client's handler of the play packets that the server sends (second set).
 */
public interface PacketVisitor2 extends Callback {

    void accept(BlockPosPacket packet);

    void accept(ChunkDataPacket3 packet);

    void accept(EntitySlotPacket packet);

    void accept(IdListPacket packet);

    void accept(PlayerPositionPacket packet);

    void accept(ServerSettingsPacket packet);

    void accept(SignUpdatePacket packet);

    void accept(SizePacket packet);

    void accept(StatsPacket packet);

    void handle(ChannelPayload packet);

    void handle(ChunkDataPacket2 packet);

    void handle(SetSlotPacket packet);

    void handle(SpawnEffectPacket packet);

    void handle(UpdateAttributesPacket packet);

    void handle(EntityRefPacket packet);

    void handle(EntryDataPacket packet);

    void handle(FlagsFloatPacket packet);

    void handle(IdsWithItemPacket packet);

    void handle(IntBytePacket packet);

    void handle(IntFloatPacket packet);

    void handle(PositionPacket2 packet);

    void handle(SessionInfoPacket packet);

    void handle(SlotArrayPacket packet);

    void handle(StringArrayPacket2 packet);

    void handle(StringFlagPacket packet);

    void handle(TripleIdPacket packet);

    void handle(TripleShortPacket packet);

    void handleSpawnEntity(PacketSpawnEntity packet);

    void onByteString(ByteStringPacket packet);

    void onPlayerInfo(PlayerInfoPacket packet);
}
