package unnamed;

import java.util.List;
import java.util.Map;

public interface CommandManager
{
    int execute(Plugin sender, String command);

    List complete(Plugin sender, String command);

    List getCommandsFor(Plugin sender);

    Map getCommands();
}
