/*
 * Sends one packet through the connection's client when run, but only if the connection reports it
 * is connected at that moment; otherwise the packet is dropped.
 */
package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;

class PacketSendTask implements Runnable {

    final ConnectionManager connection;

    private final Packet packet;

    PacketSendTask(ConnectionManager con, Packet out) {
        connection = con;
        packet = out;
    }

    @Override
    public void run() {
        if(connection.isConnected()) {
            ConnectionManager.getClient(connection).send(packet);
        }
    }
}
