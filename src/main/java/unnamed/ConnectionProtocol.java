package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

/**
 * The states of a connection, each with the packets that may be sent in it. A packet's id is its place in its
 * state's list; both ends of a connection build the same lists, so the ids agree. The packets are named, not
 * linked, so that a state keeps its ids when a packet class is left out of a build.
 */
public enum ConnectionProtocol {
    HANDSHAKING(-1, "PacketInventoryClick"),
    PLAY(0,
            "AssetListPacket", "BlockPosPacket", "BoundsPacket", "ByteInfoPacket", "BytePacket", "BytePosPacket",
            "ByteStringPacket",
            "ChannelPayload", "ChunkData2", "ChunkDataPacket", "ChunkDataPacket2", "ChunkDataPacket3", "ClientUtil",
            "ConfigPacket",
            "DoubleRectPacket", "ElementListPacket", "EntityPosition", "EntityRefPacket", "EntityRefPacket2",
            "EntitySlotPacket", "EntityTeleportPacket", "EntityTeleportPacket2", "EntityVelocityPacket",
            "EntryDataPacket", "ExperiencePacket", "Explosion2", "Failure", "FlagsFloatPacket", "FloatPositionPacket",
            "GroupMembersPacket", "IdListPacket", "IdsWithItemPacket", "IntArrayPacket", "IntBytePacket",
            "IntFloatPacket", "JsonStore", "LightPacket", "ListPacket", "LobbyStatePacket", "LocationPacket",
            "LocationPacket2", "MapDataPacket", "MarketRequestPacket", "MessagePacket", "MobSpawnPacket",
            "MovementPacket", "NamePacket", "PacketAuctionBid", "PacketChangeDifficulty", "PacketDimensions",
            "PacketHeldItemSlot", "PacketListingUpdate", "PacketMerchantAction", "PacketPlayerAbilities",
            "PacketSetCursor", "PacketSetSlot", "PacketSetSlot2", "PacketSettings", "PacketShopList",
            "PacketSpawnEntity", "PacketSpawnPainting", "PacketTransaction", "PacketUseEntity", "PacketWindowOpen",
            "ParticleLabelPacket", "PlacedItem", "PlayerInfoPacket", "PlayerOrFactionPacket", "PlayerPositionPacket",
            "PlayerStatePacket", "PluginMessage", "PositionPacket2", "PositionPacket5", "ProfilePacket",
            "RelayPacket", "ResourcePacket", "RotationPacket", "SectionHeader", "ServerInfoPacket",
            "ServerSettingsPacket", "SessionInfoPacket", "SessionPacket",
            "SetSlotPacket", "ShopStatePacket", "ShortPacket", "SignUpdatePacket", "SizePacket", "SlotArrayPacket",
            "SlotPacket", "SlotPacket2", "SlotUpdate", "SpawnEffectPacket", "SpawnEntityPacket", "StatsPacket",
            "StatusPacket", "StatusPacket2", "StringArrayPacket2", "StringFlagPacket", "TextPacket",
            "TimeUpdatePacket", "TradePacket", "TripleIdPacket", "TripleShortPacket", "TwoIntPacket",
            "UpdateAttributesPacket", "UpdateListPacket", "UpdateSignPacket"),
    STATUS(1, "PingPacket", "WorldTimePacket", "DataPacket", "ChatEvent"),
    LOGIN(2, "PacketLoginProfile", "EncryptedSecretPacket", "KeyExchangePacket", "LoginSuccessPacket", "ServerPacket");

    private final int id;
    private final BiMap<Integer, Class<? extends Packet2>> packets = HashBiMap.create();

    ConnectionProtocol(int id, String... packetNames) {
        this.id = id;
        for (int i = 0; i < packetNames.length; ++i) {
            try {
                this.packets.put(i, Class.forName("unnamed." + packetNames[i], false, ConnectionProtocol.class.getClassLoader()).asSubclass(Packet2.class));
            } catch (ClassNotFoundException e) {
                // left out of this build: its id stays unused
            }
        }
    }

    public static ConnectionProtocol fromId(int id) {
        for (ConnectionProtocol protocol : values()) {
            if (protocol.id == id) {
                return protocol;
            }
        }
        return null;
    }

    /** The state whose list holds the packet's class. */
    public static ConnectionProtocol of(Packet2 packet) {
        for (ConnectionProtocol protocol : values()) {
            if (protocol.packets.containsValue(packet.getClass())) {
                return protocol;
            }
        }
        return null;
    }

    public int getId() {
        return this.id;
    }

    public BiMap<Integer, Class<? extends Packet2>> getPackets() {
        return this.packets;
    }
}
