/*
 * Receive-only packet: it reads version, build and region strings plus a port int, then hands
 * itself to the Game singleton; writeTo sends nothing.
 */
package unnamed;

import java.io.IOException;

public class ServerInfoPacket extends Packet2 {

    private String version, build, region;
    private int port;

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        this.version = buffer.readString(32);
        // The build string is capped at 4 characters, against 32 for the version and region
        // strings.
        this.build = buffer.readString(4);
        this.region = buffer.readString(32);
        this.port = buffer.readInt();
    }

    @Override
    public void writeTo(PacketBuffer buffer) throws IOException {

    }

    @Override
    public void handle(Callback handler) {
        Game.getInstance().handleServerInfo(this);
    }

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    public String getRegion() {
        return region;
    }

    public int getPort() {
        return port;
    }
}
