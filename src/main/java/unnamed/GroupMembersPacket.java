/*
 * Sends a group join request and, on receipt, shows the members a server lists. A request holds
 * the action, the current session's username and the group name. An incoming message is an action
 * name followed by a counted list of member records, shown in a list screen. Only the constructor
 * that takes a group name sets an action, and writeTo writes that action first.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class GroupMembersPacket extends Packet2 {

    private String groupName;
    private GroupAction action;

    public GroupMembersPacket(String groupName) {
        this.groupName = groupName;
        this.action = GroupAction.JOIN;
    }

    public GroupMembersPacket(){

    }

    public void readFrom(PacketBuffer buffer) throws IOException {
        // If the action name maps to null, nothing more is read and no screen is opened.
        GroupAction action = GroupAction.byName(buffer.readString(128));
        String[] flags = NamedEntry6.getKeys();
        if(action!=null) {
            int size = buffer.readInt();
            List<NamedEntry6> members = Lists.newArrayList();
            // with flags set, the first member is read before the size is checked
            for (int i = 0; (flags != null && i == 0) || i < size; i++) {
                // Each member record is four fields in this order: two strings, a role looked up
                // by its name, and an int.
                members.add(new NamedEntry6(buffer.readString(128), buffer.readString(128), MemberRole.byName(buffer.readString(128)), buffer.readInt()));
            }

            Minecraft.getMinecraft().displayScreen(new EntryListScreen2(members));
        }
    }

    public void writeTo(PacketBuffer buffer) throws IOException {
        // The fields go out in the order action, username, group name.
        buffer.writeString(action.toString());
        buffer.writeString(Minecraft.getMinecraft().session.getUsername());
        buffer.writeString(groupName);
    }

    public void handle(Callback handler) {

    }
}
