package unnamed;

/**
 * The client's handler of the play packets that the server sends (first set).
 */
public interface PacketHandler4 extends Callback {

    void handle(ClientUtil packet);

    void handle(EntityRefPacket2 packet);

    void handle(EntityTeleportPacket2 packet);

    void handle(EntityVelocityPacket packet);

    void handle(ExperiencePacket packet);

    void handle(IntArrayPacket packet);

    void handle(MobSpawnPacket packet);

    void handle(PositionPacket5 packet);

    void handle(TimeUpdatePacket packet);

    void handleChunkData(ChunkData2 packet);

    void handleChunkData(ChunkDataPacket packet);

    void handleDimensions(PacketDimensions packet);

    void handleEntityPosition(EntityPosition packet);

    void handleEntityTeleport(EntityTeleportPacket packet);

    void handleExplosion(Explosion2 packet);

    void handlePacketSetSlot2(PacketSetSlot2 packet);

    void handlePacketSpawnPainting(PacketSpawnPainting packet);

    void handleParticleLabel(ParticleLabelPacket packet);

    void handlePlayerState(PlayerStatePacket packet);

    void handleSetCursor(PacketSetCursor packet);

    void handleSetSlot(PacketSetSlot packet);

    void handleSlotUpdate(SlotUpdate packet);

    void handleSpawnEntity(SpawnEntityPacket packet);

    void handleStatus(StatusPacket packet);

    void handleWindowOpen(PacketWindowOpen packet);

    void visit(BytePacket packet);

    void visit(LocationPacket2 packet);

    void visit(MessagePacket packet);

    void visit(SectionHeader packet);
}
