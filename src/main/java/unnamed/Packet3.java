package unnamed;

import java.util.List;

public interface Packet3 extends Comparable
{
    String getName();

    String getUsage(Plugin sender);

    List getAliases();

    void execute(Plugin sender, String[] args);

    boolean canUse(Plugin sender);

    List tabComplete(Plugin sender, String[] args);

    boolean isUsernameIndex(String[] args, int index);
}
