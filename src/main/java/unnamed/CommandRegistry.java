package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommandRegistry implements CommandManager
{
    private static final Logger logger;
    private final Map<String, Packet3> commands = new HashMap<>();
    private final Set<Packet3> allCommands = new HashSet<>();
    private static final String rootName;
    private static final String[] messages;

    @Override
    public int execute(Plugin plugin, String arg)
    {
        int flag = CommandHelper.getFlag();
        arg = arg.trim();

        if (arg.startsWith(""))
        {
            arg = arg.substring(1);
        }

        String[] astring = arg.split(" ");
        String s = astring[0];
        astring = withoutFirst(astring);
        Packet3 command = commands.get(s);
        int i = findTargetIndex(command, astring);
        int j = 0;

        try
        {
            if (command == null)
            {
                throw new LocalizedException();
            }

            if (command.canUse(plugin))
            {
                if (i > -1)
                {
                    Entity[] targets = SelectorParser.resolveEntities(plugin, astring[i]);
                    String s1 = astring[i];
                    // When the flag is set, the first pass runs before the bound is checked
                    boolean skipCheck = flag != 0;

                    for (int k = 0; skipCheck || k < targets.length; ++k)
                    {
                        skipCheck = false;
                        Entity target = targets[k];
                        astring[i] = target.getName();

                        try
                        {
                            command.execute(plugin, astring);
                            ++j;
                        }
                        catch (MessageException ex)
                        {
                            BootstrapCall chatmessage = new BootstrapCall(ex.getMessage(), ex.getArgs());
                            chatmessage.getStyle().setColor(EnumChatFormatting.RED);
                            plugin.sendMessage(chatmessage);
                        }
                    }

                    astring[i] = s1;

                    if (flag == 0)
                    {
                        return j;
                    }
                }

                try
                {
                    command.execute(plugin, astring);
                    return j + 1;
                }
                catch (MessageException ex)
                {
                    BootstrapCall chatmessage = new BootstrapCall(ex.getMessage(), ex.getArgs());
                    chatmessage.getStyle().setColor(EnumChatFormatting.RED);
                    plugin.sendMessage(chatmessage);

                    if (flag == 0)
                    {
                        return j;
                    }
                }
            }

            BootstrapCall chatmessage1 = new BootstrapCall(messages[4], new Object[0]);
            chatmessage1.getStyle().setColor(EnumChatFormatting.RED);
            plugin.sendMessage(chatmessage1);
        }
        catch (DetailedException detailed)
        {
            BootstrapCall chatmessage2 = new BootstrapCall(messages[1], new Object[] {new BootstrapCall(detailed.getMessage(), detailed.getArgs())});
            chatmessage2.getStyle().setColor(EnumChatFormatting.RED);
            plugin.sendMessage(chatmessage2);
        }
        catch (MessageException ex)
        {
            BootstrapCall chatmessage3 = new BootstrapCall(ex.getMessage(), ex.getArgs());
            chatmessage3.getStyle().setColor(EnumChatFormatting.RED);
            plugin.sendMessage(chatmessage3);
        }
        catch (Throwable throwable)
        {
            BootstrapCall chatmessage4 = new BootstrapCall(messages[0], new Object[0]);
            chatmessage4.getStyle().setColor(EnumChatFormatting.RED);
            plugin.sendMessage(chatmessage4);
            logger.error(messages[2] + arg + "", throwable);
        }

        return j;
    }

    @Override
    public List complete(Plugin plugin, String sender)
    {
        int flag = CommandHelper.getFlagValue();
        String[] args = sender.split(" ", -1);
        String name = args[0];

        if (args.length == 1)
        {
            ArrayList list = new ArrayList();
            Iterator<Map.Entry<String, Packet3>> entries = commands.entrySet().iterator();
            // When the flag is clear, the first pass runs before hasNext is checked
            boolean skipCheck = flag == 0;

            while (skipCheck || entries.hasNext())
            {
                skipCheck = false;
                Map.Entry<String, Packet3> e = entries.next();

                if (CommandHelper.startsWithIgnoreCase(name, e.getKey()))
                {
                    if (e.getValue().canUse(plugin))
                    {
                        list.add(e.getKey());
                    }
                }
            }

            return list;
        }
        else if (args.length > 1)
        {
            Packet3 c = commands.get(name);

            if (c != null)
            {
                return c.tabComplete(plugin, withoutFirst(args));
            }
        }

        return null;
    }

    @Override
    public List getCommandsFor(Plugin sender)
    {
        int flag = CommandHelper.getFlagValue();
        List cmds = new ArrayList();
        Iterator<Packet3> iterator = allCommands.iterator();
        boolean skipCheck = flag == 0;

        while (skipCheck || iterator.hasNext())
        {
            skipCheck = false;
            Packet3 cmd = iterator.next();

            if (cmd.canUse(sender))
            {
                cmds.add(cmd);
            }
        }

        return cmds;
    }

    @Override
    public Map getCommands()
    {
        return commands;
    }

    public Packet3 register(Packet3 command)
    {
        int flag = CommandHelper.getFlag();
        List aliases = command.getAliases();
        commands.put(command.getName(), command);
        allCommands.add(command);

        if (aliases != null)
        {
            Iterator aliasIterator = aliases.iterator();
            boolean skipCheck = flag != 0;

            while (skipCheck || aliasIterator.hasNext())
            {
                skipCheck = false;
                String alias = (String) aliasIterator.next();
                Packet3 other = commands.get(alias);

                if (other == null || !other.getName().equals(alias))
                {
                    commands.put(alias, command);
                }
            }
        }

        return command;
    }

    private static String[] withoutFirst(String[] args)
    {
        String[] args2 = new String[args.length - 1];
        int flag = CommandHelper.getFlagValue();
        boolean skipCheck = flag == 0;

        for (int i = 1; skipCheck || i < args.length; ++i)
        {
            skipCheck = false;
            args2[i - 1] = args[i];
        }

        return args2;
    }

    private int findTargetIndex(Packet3 command, String[] args)
    {
        int flag = CommandHelper.getFlag();

        if (command == null)
        {
            return -1;
        }

        boolean skipCheck = flag != 0;

        for (int i = 0; skipCheck || i < args.length; ++i)
        {
            skipCheck = false;

            if (command.isUsernameIndex(args, i) && SelectorParser.matches(args[i]))
            {
                return i;
            }
        }

        return -1;
    }
    private static String decodeString(int A, char[] B){int[] K={23,35,110,65,72,6,12};for(int C=B.length,D=0;C>D;++D){B[D]^=(A^K[D%7]);}return(new String(B)).intern();}
    private static char[] stringToChars(String A){char[]B=A.toCharArray();if(B.length<2){B[0]^=12;}return B;}

    static
    {
        // Two packed tables of length-prefixed chunks; the first is decoded with key 54, the second with key 93
        String[] decoded = new String[5];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u001a';
        int pos = -1;
        int key = 54;

        while (true)
        {
            pos++;
            decoded[count++] = decodeString(key, stringToChars(packed.substring(pos, pos + chunkLength)));

            if ((pos += chunkLength) < packedLength)
            {
                chunkLength = packed.charAt(pos);
                continue;
            }

            if (key == 93)
            {
                break;
            }

            packed = "";
            packedLength = "".length();
            chunkLength = '\u000b';
            pos = -1;
            key = 93;
        }

        messages = decoded;
        rootName = messages[3];
        logger = LogManager.getLogger();
    }

}
