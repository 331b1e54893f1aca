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

}
