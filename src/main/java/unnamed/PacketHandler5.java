/*
 * Callback with separate handlers for key-exchange, login-success and server packets.
 */
package unnamed;

public interface PacketHandler5 extends Callback {
	void handleKeyExchange(KeyExchangePacket keyExcEvent);

	void handleLoginSuccess(LoginSuccessPacket loggedEvent);

	void handleServerPacket(ServerPacket packet);
}
