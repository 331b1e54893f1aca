/*
 * Decodes packet id 0x06 as an int count followed by that many strings, collected into a list that
 * getNames returns; write adds no bytes.
 */
package unnamed;

import de.datasecs.hydra.shared.protocol.packets.Packet;
import de.datasecs.hydra.shared.protocol.packets.PacketId;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

@PacketId(0x06)
public class NameListPacket extends Packet {

    private List names;

    @Override
    public void write(ByteBuf buf) {
    }

    @Override
    public void read(ByteBuf buf) {
        names = new ArrayList<>();
        int compatMode = PlayerListPacket.getCompatMode();
        int size = readInt(buf);
        int index = 0;
        boolean checkBound;
        // When compat mode is 0, a shared counter on Entity is incremented and the loop starts
        // with the read step. Otherwise the bound is checked first, so a size of 0 yields an empty
        // list.
        if (compatMode == 0) {
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
            checkBound = false;
        } else {
            checkBound = true;
        }
        // without compat mode the first name is read before the size is checked
        while (true) {
            if (checkBound) {
                if (index >= size) {
                    return;
                }
                checkBound = false;
                continue;
            }
            names.add(readString(buf));
            ++index;
            checkBound = true;
        }
    }

    public List getNames() {
        return names;
    }

}
