/*
 * A daemon thread that joins a multicast group on port 4445. It hands every datagram it receives
 * to ServerEntries.addEntry, as text along with the sender's address. The constructor opens and
 * joins the socket, so start must follow construction, and an interrupt stops the loop. When run
 * ends, it leaves the group and closes the socket. The group address, the thread-name prefix and
 * the log texts come from lookupStrings, which the static initializer fills.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public class MulticastListener
extends Thread {
    /**
     * addEntry is called on this thread, once per received datagram.
     */
    private final ServerEntries listener;
    private final InetAddress group;
    private final MulticastSocket socket;
    private static final String lookupLabel;
    private static final String[] lookupStrings;

    static {
        // Walks packed chunks from two sources in turn, with keys 125 and then 84, and stores each
        // decoded chunk in order. Entry 2 also becomes lookupLabel.
        String[] strings = new String[5];
        int count = 0;
        String packed = "";
        int length = "".length();
        char chunkLength = '\n';
        int offset = -1;
        outer:
        while (true) {
            int key = 125;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String decoded = MulticastListener.decodeString(key, MulticastListener.toDecodedChars(chunk));
                switch (stage) {
                    case 0:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        lookupStrings = strings;
                        lookupLabel = MulticastListener.lookupStrings[2];
                        break outer;
                    default:
                        strings[count++] = decoded;
                        if ((offset += chunkLength) < length) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        length = "".length();
                        chunkLength = '\u0013';
                        offset = -1;
                        break;
                }
                key = 84;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public MulticastListener(ServerEntries listener) throws IOException {
        // The name ends in a value from a counter shared through SharedState, so each listener
        // gets its own number.
        super(MulticastListener.lookupStrings[3] + SharedState.getCounter().incrementAndGet());
        this.listener = listener;
        // As a daemon, a listener that is never stopped does not keep the JVM running.
        this.setDaemon(true);
        this.socket = new MulticastSocket(4445);
        this.group = InetAddress.getByName(MulticastListener.lookupStrings[0]);
        // The five-second timeout wakes receive regularly, so the loop can re-check interruption
        // even when no packets arrive.
        this.socket.setSoTimeout(5000);
        this.socket.joinGroup(this.group);
    }

    @Override
    public void run() {
        boolean flag = Flags2.checkFlag();
        // A single 1024-byte buffer serves every packet, so longer datagrams are cut to 1024
        // bytes. Each message is copied into a String before the next receive.
        byte[] buffer = new byte[1024];
        // with the flag set, the first receive happens before the interrupt check
        boolean receiveFirst = flag;
        while (receiveFirst || !this.isInterrupted()) {
            receiveFirst = false;
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                this.socket.receive(packet);
            }
            catch (SocketTimeoutException receiveException) {
                // A timeout only means nothing arrived, so the loop goes back to the interrupt
                // check.
                continue;
            }
            catch (IOException ex) {
                SharedState.getLogger().error(MulticastListener.lookupStrings[4], ex);
                // Other I/O errors are logged. They end the loop when the flag is clear; with it
                // set, control falls through to the packet handling below.
                if (!flag) break;
            }
            // Uses the packet's offset and length rather than the whole buffer, so bytes left over
            // from a longer earlier packet are excluded. The platform default charset decodes
            // them.
            String msg = new String(packet.getData(), packet.getOffset(), packet.getLength());
            SharedState.getLogger().debug(packet.getAddress() + MulticastListener.lookupStrings[1] + msg);
            this.listener.addEntry(msg, packet.getAddress());
        }
        try {
            // A failure to leave the group is ignored so that close still runs.
            this.socket.leaveGroup(this.group);
        }
        catch (IOException ex) {
        }
        this.socket.close();
    }

    private static char[] toDecodedChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            cArray[0] ^= 0x2b;
        }
        return cArray;
    }

    /**
     * XORs each character with key ^ a mask chosen from seven fixed values by position modulo 7,
     * then interns the result.
     */
    private static String decodeString(int key, char[] cArray) {
        for (int index = 0; index < cArray.length; ++index) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 5;
                    break;
                case 1:
                    mask = 14;
                    break;
                case 2:
                    mask = 27;
                    break;
                case 3:
                    mask = 113;
                    break;
                case 4:
                    mask = 49;
                    break;
                case 5:
                    mask = 14;
                    break;
                default:
                    mask = 43;
                    break;
            }
            cArray[index] = (char)(cArray[index] ^ (key ^ mask));
        }
        return new String(cArray).intern();
    }
}
