package unnamed;

public interface PacketHandler2 extends Callback {
	/**
	 * Handle a login profile packet.
	 * 
	 * @param handle
	 *            the packet to handle
	 */
	void handle(PacketLoginProfile handle);

	/**
	 * Handle an encrypted secret packet.
	 * 
	 * @param handle
	 *            the packet to handle
	 */
	void handle(EncryptedSecretPacket handle);

	// the status handler's members (from the second file of this interface): the login handler takes none of them
	public default void onPrepare(PingPacket packet) {
	}

	public default void onApply(WorldTimePacket request) {
	}
}
