package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ScoreboardCommand extends CommandHelper
{
    private static final String extraMessage;
    private static final String[] messages;
    
    static {
        final String[] decoded = new String[107];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0005';
        int pos = -1;
        outer:
        while (true) {
            int key = 102;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                final String plain = transformChars(key, toCharArray(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = plain;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            break;
                        }
                        messages = decoded;
                        extraMessage = ScoreboardCommand.messages[76];
                        break outer;
                    default:
                        decoded[count++] = plain;
                        if ((pos += chunkLength) < dataLength) {
                            chunkLength = data.charAt(pos);
                            continue outer;
                        }
                        // switch to the second encoded block
                        data = "";
                        dataLength = "".length();
                        chunkLength = '\n';
                        pos = -1;
                        break;
                }
                key = 99;
                pos++;
                chunk = data.substring(pos, pos + chunkLength);
                stage = 0;
            }
        }
    }
    
    @Override
    public String getName() {
        return ScoreboardCommand.messages[25];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin receiver) {
        return ScoreboardCommand.messages[65];
    }
    
    @Override
    public void execute(final Plugin plugin, final String[] args) {
        if (args.length >= 1) {
            if (args[0].equalsIgnoreCase(ScoreboardCommand.messages[106])) {
                if (args.length == 1) {
                    throw new DetailedException(ScoreboardCommand.messages[104], new Object[0]);
                }
                if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[89])) {
                    this.listTeams(plugin);
                    return;
                }
                if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[86])) {
                    if (args.length < 4) {
                        throw new DetailedException(ScoreboardCommand.messages[38], new Object[0]);
                    }
                    this.addObjective(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
                    if (args.length == 3) {
                        this.removeTeam(plugin, args[2]);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[99], new Object[0]);
                }
                else if (!args[1].equalsIgnoreCase(ScoreboardCommand.messages[101])) {
                    throw new DetailedException(ScoreboardCommand.messages[39], new Object[0]);
                }
                if (args.length != 3) {
                    if (args.length != 4) {
                        throw new DetailedException(ScoreboardCommand.messages[60], new Object[0]);
                    }
                }
                this.setDisplaySlot(plugin, args, 2);
                return;
            }
            else if (args[0].equalsIgnoreCase(ScoreboardCommand.messages[59])) {
                if (args.length == 1) {
                    throw new DetailedException(ScoreboardCommand.messages[14], new Object[0]);
                }
                if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[89])) {
                    if (args.length > 3) {
                        throw new DetailedException(ScoreboardCommand.messages[61], new Object[0]);
                    }
                    this.listPlayers(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[86])) {
                    if (args.length != 5) {
                        throw new DetailedException(ScoreboardCommand.messages[32], new Object[0]);
                    }
                    this.modifyScore(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
                    if (args.length != 5) {
                        throw new DetailedException(ScoreboardCommand.messages[70], new Object[0]);
                    }
                    this.modifyScore(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[93])) {
                    if (args.length != 5) {
                        throw new DetailedException(ScoreboardCommand.messages[90], new Object[0]);
                    }
                    this.modifyScore(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[17])) {
                    if (args.length == 3) {
                        this.resetPlayer(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[12], new Object[0]);
                }
                else {
                    throw new DetailedException(ScoreboardCommand.messages[5], new Object[0]);
                }
            }
            else if (args[0].equalsIgnoreCase(ScoreboardCommand.messages[45])) {
                if (args.length == 1) {
                    throw new DetailedException(ScoreboardCommand.messages[100], new Object[0]);
                }
                if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[89])) {
                    if (args.length > 3) {
                        throw new DetailedException(ScoreboardCommand.messages[26], new Object[0]);
                    }
                    this.listObjectives(plugin, args, 2);
                    return;
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[86])) {
                    if (args.length >= 3) {
                        this.addTeam(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[98], new Object[0]);
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
                    if (args.length == 3) {
                        this.removeObjective(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[52], new Object[0]);
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[92])) {
                    if (args.length == 3) {
                        this.emptyTeam(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[94], new Object[0]);
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[80])) {
                    if (args.length >= 4) {
                        this.resetScores(plugin, args, 2);
                        return;
                    }
                    if (args.length == 3 && plugin instanceof AbstractPlayer) {
                        this.resetScores(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[6], new Object[0]);
                }
                else if (args[1].equalsIgnoreCase(ScoreboardCommand.messages[96])) {
                    if (args.length >= 3 || plugin instanceof AbstractPlayer) {
                        this.resetPlayerScores(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[49], new Object[0]);
                }
                else {
                    if (!args[1].equalsIgnoreCase(ScoreboardCommand.messages[7])) {
                        throw new DetailedException(ScoreboardCommand.messages[47], new Object[0]);
                    }
                    if (args.length == 4 || args.length == 5) {
                        this.modifyObjective(plugin, args, 2);
                        return;
                    }
                    throw new DetailedException(ScoreboardCommand.messages[28], new Object[0]);
                }
            }
        }
        throw new DetailedException(ScoreboardCommand.messages[50], new Object[0]);
    }
    
    protected ComponentRegistry getScoreboard() {
        return GameServer.getInstance().getWorld(0).getScoreboard();
    }
    
    protected ContainerEntry getTeamChecked(final String s, final boolean b) {
        final ContainerEntry entry = this.getScoreboard().getEntry(s);
        if (entry == null) {
            throw new MessageException(ScoreboardCommand.messages[75], new Object[] { s });
        }
        if (b && entry.getType().isReadOnly()) {
            throw new MessageException(ScoreboardCommand.messages[71], new Object[] { s });
        }
        return entry;
    }
    
    protected ProfileSource getObjective(final String s) {
        final ProfileSource objective = this.getScoreboard().getStateHandler(s);
        if (objective == null) {
            throw new MessageException(ScoreboardCommand.messages[62], new Object[] { s });
        }
        return objective;
    }
    
    protected void addObjective(final Plugin caller, final String[] array, int n) {
        final String s = array[n++];
        final String s2 = array[n++];
        final ComponentRegistry scoreboard = this.getScoreboard();
        final ScoreCriteria criteria = (ScoreCriteria)ScoreCriteria.registry.get(s2);
        if (criteria == null) {
            throw new DetailedException(ScoreboardCommand.messages[74], new Object[] { s2 });
        }
        if (scoreboard.getEntry(s) != null) {
            throw new MessageException(ScoreboardCommand.messages[64], new Object[] { s });
        }
        if (s.length() > 16) {
            throw new FormattedException(ScoreboardCommand.messages[29], new Object[] { s, 16 });
        }
        if (s.length() == 0) {
            throw new DetailedException(ScoreboardCommand.messages[19], new Object[0]);
        }
        if (array.length > n) {
            final String text = this.buildChatComponent(caller, array, n).getUnformattedText();
            if (text.length() > 32) {
                throw new FormattedException(ScoreboardCommand.messages[20], new Object[] { text, 32 });
            }
            if (text.length() > 0) {
                scoreboard.addEntry(s, criteria).setDisplayName(text);
            }
            else {
                scoreboard.addEntry(s, criteria);
            }
        }
        else {
            scoreboard.addEntry(s, criteria);
        }
        this.broadcastCommandMessage(caller, this, ScoreboardCommand.messages[87], new Object[] { s });
    }
    
    protected void addTeam(final Plugin caller, final String[] array, int n) {
        final String s = array[n++];
        final ComponentRegistry scoreboard = this.getScoreboard();
        if (scoreboard.getStateHandler(s) != null) {
            throw new MessageException(ScoreboardCommand.messages[69], new Object[] { s });
        }
        if (s.length() > 16) {
            throw new FormattedException(ScoreboardCommand.messages[72], new Object[] { s, 16 });
        }
        if (s.length() == 0) {
            throw new DetailedException(ScoreboardCommand.messages[51], new Object[0]);
        }
        if (array.length > n) {
            final String text = this.buildChatComponent(caller, array, n).getUnformattedText();
            if (text.length() > 32) {
                throw new FormattedException(ScoreboardCommand.messages[63], new Object[] { text, 32 });
            }
            if (text.length() > 0) {
                scoreboard.createStateHandler(s).setDisplayName(text);
            }
            else {
                scoreboard.createStateHandler(s);
            }
        }
        else {
            scoreboard.createStateHandler(s);
        }
        this.broadcastCommandMessage(caller, this, ScoreboardCommand.messages[27], new Object[] { s });
    }
    
    protected void modifyObjective(final Plugin plugin, final String[] array, int n) {
        final ProfileSource objective = this.getObjective(array[n++]);
        if (objective != null) {
            final String lowerCase = array[n++].toLowerCase();
            if (!lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[0]) && !lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[4]) && !lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[48])) {
                throw new DetailedException(ScoreboardCommand.messages[95], new Object[0]);
            }
            // option given without a value
            if (array.length == 4) {
                if (lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[68])) {
                    throw new DetailedException(ScoreboardCommand.messages[41], new Object[] { lowerCase, this.joinCollection(EnumChatFormatting.getColorNames(true, false)) });
                }
                if (!lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[55]) && !lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[10])) {
                    throw new DetailedException(ScoreboardCommand.messages[28], new Object[0]);
                }
                throw new DetailedException(ScoreboardCommand.messages[73], new Object[] { lowerCase, this.joinCollection(Arrays.asList(new String[] { ScoreboardCommand.messages[37], ScoreboardCommand.messages[97] })) });
            }
            final String s = array[n++];
            if (lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[68])) {
                final EnumChatFormatting fromName = EnumChatFormatting.fromName(s);
                if (fromName == null || fromName.isColor()) {
                    throw new DetailedException(ScoreboardCommand.messages[73], new Object[] { lowerCase, this.joinCollection(EnumChatFormatting.getColorNames(true, false)) });
                }
                objective.setPrefix(fromName.toString());
                objective.setSuffix(EnumChatFormatting.RESET.toString());
            }
            else if (lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[55])) {
                if (!s.equalsIgnoreCase(ScoreboardCommand.messages[58]) && !s.equalsIgnoreCase(ScoreboardCommand.messages[83])) {
                    throw new DetailedException(ScoreboardCommand.messages[73], new Object[] { lowerCase, this.joinCollection(Arrays.asList(new String[] { ScoreboardCommand.messages[58], ScoreboardCommand.messages[83] })) });
                }
                objective.setAllowFriendlyFire(s.equalsIgnoreCase(ScoreboardCommand.messages[58]));
            }
            else if (lowerCase.equalsIgnoreCase(ScoreboardCommand.messages[10])) {
                if (!s.equalsIgnoreCase(ScoreboardCommand.messages[58]) && !s.equalsIgnoreCase(ScoreboardCommand.messages[83])) {
                    throw new DetailedException(ScoreboardCommand.messages[73], new Object[] { lowerCase, this.joinCollection(Arrays.asList(new String[] { ScoreboardCommand.messages[58], ScoreboardCommand.messages[83] })) });
                }
                objective.setSeeFriendlyInvisibles(s.equalsIgnoreCase(ScoreboardCommand.messages[58]));
            }
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[78], new Object[] { lowerCase, objective.getName(), s });
        }
    }
    
    protected void removeObjective(final Plugin plugin, final String[] array, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final ProfileSource objective = this.getObjective(array[n++]);
        if (objective != null) {
            scoreboard.removeStateHandler(objective);
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[35], new Object[] { objective.getName() });
        }
    }
    
    protected void listObjectives(final Plugin plugin, final String[] array, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        if (array.length > n) {
            final ProfileSource objective2 = this.getObjective(array[n++]);
            if (objective2 == null) {
                return;
            }
            final Collection entries = objective2.getAliases();
            if (entries.size() <= 0) {
                throw new MessageException(ScoreboardCommand.messages[66], new Object[] { objective2.getName() });
            }
            final BootstrapCall commandMessage = new BootstrapCall(ScoreboardCommand.messages[16], new Object[] { entries.size(), objective2.getName() });
            commandMessage.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
            plugin.sendMessage(commandMessage);
            plugin.sendMessage(new NamedCopyable(this.joinObjects(entries.toArray())));
            return;
        }
        final Collection objectives = scoreboard.getStateHandlers();
        if (objectives.size() <= 0) {
            throw new MessageException(ScoreboardCommand.messages[22], new Object[0]);
        }
        final BootstrapCall header = new BootstrapCall(ScoreboardCommand.messages[103], new Object[] { objectives.size() });
        header.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
        plugin.sendMessage(header);
        for (final Object element : objectives) {
            final ProfileSource objective = (ProfileSource)element;
            plugin.sendMessage(new BootstrapCall(ScoreboardCommand.messages[54], new Object[] { objective.getName(), objective.getDisplayName(), objective.getAliases().size() }));
        }
    }
    
    protected void resetScores(final Plugin plugin, final String[] innermost, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final String s = innermost[n++];
        final HashSet<String> hashSet = new HashSet<String>();
        final HashSet<String> hashSet2 = new HashSet<String>();
        if (plugin instanceof AbstractPlayer && n == innermost.length) {
            final String name = this.asPlayer(plugin).getName();
            if (scoreboard.linkAlias(name, s)) {
                hashSet.add(name);
            }
            else {
                hashSet2.add(name);
            }
        }
        else {
            while (n < innermost.length) {
                final String playerNameOrText = this.getPlayerNameOrText(plugin, innermost[n++]);
                if (scoreboard.linkAlias(playerNameOrText, s)) {
                    hashSet.add(playerNameOrText);
                }
                else {
                    hashSet2.add(playerNameOrText);
                }
            }
        }
        if (!hashSet.isEmpty()) {
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[15], new Object[] { hashSet.size(), s, this.joinObjects((Object[])hashSet.toArray(new String[0])) });
        }
        if (!hashSet2.isEmpty()) {
            throw new MessageException(ScoreboardCommand.messages[53], new Object[] { hashSet2.size(), s, this.joinObjects((Object[])hashSet2.toArray(new String[0])) });
        }
    }
    
    protected void resetPlayerScores(final Plugin plugin, final String[] innermost, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final HashSet<String> hashSet = new HashSet<String>();
        final HashSet<String> hashSet2 = new HashSet<String>();
        if (plugin instanceof AbstractPlayer && n == innermost.length) {
            final String s = this.asPlayer(plugin).getName();
            if (scoreboard.unlinkAlias(s)) {
                hashSet.add(s);
            }
            else {
                hashSet2.add(s);
            }
        }
        else {
            while (n < innermost.length) {
                final String playerNameOrText = this.getPlayerNameOrText(plugin, innermost[n++]);
                if (scoreboard.unlinkAlias(playerNameOrText)) {
                    hashSet.add(playerNameOrText);
                }
                else {
                    hashSet2.add(playerNameOrText);
                }
            }
        }
        if (!hashSet.isEmpty()) {
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[23], new Object[] { hashSet.size(), this.joinObjects((Object[])hashSet.toArray(new String[0])) });
        }
        if (!hashSet2.isEmpty()) {
            throw new MessageException(ScoreboardCommand.messages[85], new Object[] { hashSet2.size(), this.joinObjects((Object[])hashSet2.toArray(new String[0])) });
        }
    }
    
    protected void emptyTeam(final Plugin plugin, final String[] innermost, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final ProfileSource objective = this.getObjective(innermost[n++]);
        if (objective != null) {
            final ArrayList<Object> list = new ArrayList<Object>(objective.getAliases());
            if (list.isEmpty()) {
                throw new MessageException(ScoreboardCommand.messages[91], new Object[] { objective.getName() });
            }
            for (final Object index : list) {
                scoreboard.removeAlias((String)index, objective);
            }
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[82], new Object[] { list.size(), objective.getName() });
        }
    }
    
    protected void removeTeam(final Plugin plugin, final String s) {
        this.getScoreboard().removeEntry(this.getTeamChecked(s, false));
        this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[11], new Object[] { s });
    }
    
    protected void listTeams(final Plugin plugin) {
        final Collection entries = this.getScoreboard().getAllEntries();
        if (entries.size() <= 0) {
            throw new MessageException(ScoreboardCommand.messages[44], new Object[0]);
        }
        final BootstrapCall header = new BootstrapCall(ScoreboardCommand.messages[42], new Object[] { entries.size() });
        header.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
        plugin.sendMessage(header);
        for (final Object element : entries) {
            final ContainerEntry entry = (ContainerEntry)element;
            plugin.sendMessage(new BootstrapCall(ScoreboardCommand.messages[46], new Object[] { entry.getName(), entry.getDisplayName(), entry.getType().getName() }));
        }
    }
    
    protected void setDisplaySlot(final Plugin plugin, final String[] array, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final String s = array[n++];
        final int slot = ComponentRegistry.parseKind(s);
        ContainerEntry entry = null;
        if (array.length == 4) {
            entry = this.getTeamChecked(array[n++], false);
        }
        if (slot < 0) {
            throw new MessageException(ScoreboardCommand.messages[56], new Object[] { s });
        }
        scoreboard.setSlot(slot, entry);
        if (entry != null) {
            this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[21], new Object[] { ComponentRegistry.getModeName(slot), entry.getName() });
            return;
        }
        this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[57], new Object[] { ComponentRegistry.getModeName(slot) });
    }
    
    protected void listPlayers(final Plugin plugin, final String[] array, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        if (array.length > n) {
            final String s = this.getPlayerNameOrText(plugin, array[n++]);
            final Map scores = scoreboard.getStatesMap(s);
            if (scores.size() <= 0) {
                throw new MessageException(ScoreboardCommand.messages[24], new Object[] { s });
            }
            final BootstrapCall header = new BootstrapCall(ScoreboardCommand.messages[2], new Object[] { scores.size(), s });
            header.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
            plugin.sendMessage(header);
            for (final Object element : scores.values()) {
                final Counter counter = (Counter)element;
                plugin.sendMessage(new BootstrapCall(ScoreboardCommand.messages[33], new Object[] { counter.getCount(), counter.getEntry().getDisplayName(), counter.getEntry().getName() }));
            }
            return;
        }
        final Collection names = scoreboard.getStateNames();
        if (names.size() <= 0) {
            throw new MessageException(ScoreboardCommand.messages[3], new Object[0]);
        }
        final BootstrapCall header = new BootstrapCall(ScoreboardCommand.messages[67], new Object[] { names.size() });
        header.getStyle().setColor(EnumChatFormatting.DARK_GREEN);
        plugin.sendMessage(header);
        plugin.sendMessage(new NamedCopyable(this.joinObjects(names.toArray())));
    }
    
    protected void modifyScore(final Plugin corrupt, final String[] innermost, int n) {
        final String playerNameOrText = innermost[n - 1];
        final String playerNameOrText2 = this.getPlayerNameOrText(corrupt, innermost[n++]);
        final ContainerEntry teamChecked = this.getTeamChecked(innermost[n++], true);
        int n3;
        if (playerNameOrText.equalsIgnoreCase(ScoreboardCommand.messages[93])) {
            n3 = this.parseInt(corrupt, innermost[n++]);
        }
        else {
            n3 = this.parseIntMin(corrupt, innermost[n++], 1);
        }
        final int n4 = n3;
        final Counter counter = this.getScoreboard().getOrCreateState(playerNameOrText2, teamChecked);
        if (playerNameOrText.equalsIgnoreCase(ScoreboardCommand.messages[93])) {
            counter.setCount(n4);
        }
        else if (playerNameOrText.equalsIgnoreCase(ScoreboardCommand.messages[86])) {
            counter.add(n4);
        }
        else {
            counter.subtract(n4);
        }
        this.broadcastCommandMessage(corrupt, this, ScoreboardCommand.messages[40], new Object[] { teamChecked.getName(), playerNameOrText2, counter.getCount() });
    }
    
    protected void resetPlayer(final Plugin plugin, final String[] array, int n) {
        final ComponentRegistry scoreboard = this.getScoreboard();
        final String playerNameOrText = this.getPlayerNameOrText(plugin, array[n++]);
        scoreboard.removeState(playerNameOrText);
        this.broadcastCommandMessage(plugin, this, ScoreboardCommand.messages[84], new Object[] { playerNameOrText });
    }
    
    @Override
    public List tabComplete(final Plugin s, final String[] array) {
        if (array.length == 1) {
            return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[105], ScoreboardCommand.messages[34], ScoreboardCommand.messages[81] });
        }
        if (array[0].equalsIgnoreCase(ScoreboardCommand.messages[106])) {
            if (array.length == 2) {
                return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[77], ScoreboardCommand.messages[88], ScoreboardCommand.messages[30], ScoreboardCommand.messages[1] });
            }
            if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[86])) {
                if (array.length != 4) {
                    return null;
                }
                return this.getMatchingOptionsFromIterable(array, ScoreCriteria.registry.keySet());
            }
            if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
                if (array.length != 3) {
                    return null;
                }
                return this.getMatchingOptionsFromIterable(array, this.getTeamNames(false));
            }
            if (!array[1].equalsIgnoreCase(ScoreboardCommand.messages[101])) {
                return null;
            }
            if (array.length == 3) {
                return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[89], ScoreboardCommand.messages[36], ScoreboardCommand.messages[13] });
            }
            if (array.length == 4) {
                return this.getMatchingOptionsFromIterable(array, this.getTeamNames(false));
            }
            return null;
        }
        if (array[0].equalsIgnoreCase(ScoreboardCommand.messages[59])) {
            if (array.length == 2) {
                return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[9], ScoreboardCommand.messages[86], ScoreboardCommand.messages[43], ScoreboardCommand.messages[31], ScoreboardCommand.messages[89] });
            }
            if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[93]) || array[1].equalsIgnoreCase(ScoreboardCommand.messages[86]) || array[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
                if (array.length == 3) {
                    return this.getMatchingOptions(array, GameServer.getInstance().getPlayerNames());
                }
                if (array.length == 4) {
                    return this.getMatchingOptionsFromIterable(array, this.getTeamNames(true));
                }
                return null;
            }
            if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[17]) || array[1].equalsIgnoreCase(ScoreboardCommand.messages[89])) {
                if (array.length != 3) {
                    return null;
                }
                return this.getMatchingOptionsFromIterable(array, this.getScoreboard().getStateNames());
            }
            return null;
        }
        if (!array[0].equalsIgnoreCase(ScoreboardCommand.messages[45])) {
            return null;
        }
        if (array.length == 2) {
            return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[86], ScoreboardCommand.messages[43], ScoreboardCommand.messages[102], ScoreboardCommand.messages[18], ScoreboardCommand.messages[79], ScoreboardCommand.messages[89], ScoreboardCommand.messages[8] });
        }
        if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[80])) {
            if (array.length == 3) {
                return this.getMatchingOptionsFromIterable(array, this.getScoreboard().getStateHandlerNames());
            }
            if (array.length >= 4) {
                return this.getMatchingOptions(array, GameServer.getInstance().getPlayerNames());
            }
            return null;
        }
        if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[96])) {
            return this.getMatchingOptions(array, GameServer.getInstance().getPlayerNames());
        }
        if (array[1].equalsIgnoreCase(ScoreboardCommand.messages[92]) || array[1].equalsIgnoreCase(ScoreboardCommand.messages[89]) || array[1].equalsIgnoreCase(ScoreboardCommand.messages[43])) {
            if (array.length == 3) {
                return this.getMatchingOptionsFromIterable(array, this.getScoreboard().getStateHandlerNames());
            }
            return null;
        }
        if (!array[1].equalsIgnoreCase(ScoreboardCommand.messages[7])) {
            return null;
        }
        if (array.length == 3) {
            return this.getMatchingOptionsFromIterable(array, this.getScoreboard().getStateHandlerNames());
        }
        if (array.length == 4) {
            return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[68], ScoreboardCommand.messages[55], ScoreboardCommand.messages[10] });
        }
        if (array.length != 5) {
            return null;
        }
        if (array[3].equalsIgnoreCase(ScoreboardCommand.messages[68])) {
            return this.getMatchingOptionsFromIterable(array, EnumChatFormatting.getColorNames(true, false));
        }
        if (array[3].equalsIgnoreCase(ScoreboardCommand.messages[55]) || array[3].equalsIgnoreCase(ScoreboardCommand.messages[10])) {
            return this.getMatchingOptions(array, new String[] { ScoreboardCommand.messages[58], ScoreboardCommand.messages[83] });
        }
        return null;
    }
    
    protected List getTeamNames(final boolean b) {
        final Collection allEntries = this.getScoreboard().getAllEntries();
        final ArrayList<String> list = new ArrayList<String>();
        for (final Object element : allEntries) {
            final ContainerEntry containerEntry = (ContainerEntry)element;
            if (b && containerEntry.getType().isReadOnly()) {
                continue;
            }
            list.add(containerEntry.getName());
        }
        return list;
    }
    
    @Override
    public boolean isUsernameIndex(final String[] array, final int n) {
        try {
            if (array[0].equalsIgnoreCase(ScoreboardCommand.messages[59])) {
                return n == 2;
            }
        }
        catch (DetailedException ex) {
            throw rethrow(ex);
        }
        return array[0].equalsIgnoreCase(ScoreboardCommand.messages[45]) && (n == 2 || n == 3);
    }
    
    private static DetailedException rethrow(final DetailedException ex) {
        return ex;
    }
    
    private static char[] toCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '(';
        }
        return charArray;
    }
    
    private static String transformChars(final int n, final char[] p) {
        final int length = p.length;
        for (int n2 = 0; n2 < length; n2++) {
            int n3;
            switch (n2 % 7) {
                case 0: {
                    n3 = 98;
                    break;
                }
                case 1: {
                    n3 = 114;
                    break;
                }
                case 2: {
                    n3 = 11;
                    break;
                }
                case 3: {
                    n3 = 60;
                    break;
                }
                case 4: {
                    n3 = 4;
                    break;
                }
                case 5: {
                    n3 = 111;
                    break;
                }
                default: {
                    n3 = 40;
                    break;
                }
            }
            p[n2] = (char)(p[n2] ^ (n ^ n3));
        }
        return new String(p).intern();
    }
}
