/*
 * Command registry that also delivers command feedback. The constructor registers a fixed set of
 * commands, adds more only when the server is dedicated, and finally installs itself as the
 * CommandHelper delegate. handle builds a grey italic message naming the source and wrapping a
 * message made from the key and parameters. It sends that message to qualifying players and passes
 * it to the server. Depending on one bit of messageType, it also gives the source the plain
 * message.
 */
package unnamed;

import java.util.Iterator;

public class MessageBroadcaster extends CommandRegistry implements MessageHandler {

    public MessageBroadcaster() {
        // Read once before any registration. On a dedicated server, this flag decides whether the
        // constructor returns right after the dedicated-only commands.
        boolean flag = CommandHelper.getFlag() == 0;
        this.register(new CommandTime());
        this.register(new GameModeCommand());
        this.register(new DifficultyCommand());
        this.register(new HealCommand());
        this.register(new PlayerSwitchCommand());
        this.register(new ToggleCommand());
        this.register(new CommandWeather());
        this.register(new DistanceAdjustCommand());
        this.register(new TeleportCommand());
        this.register(new SetBlockCommand());
        this.register(new CommandTicket());
        this.register(new DataCommand());
        this.register(new EmoteCommand());
        this.register(new SeedCommand());
        this.register(new HelpCommand());
        this.register(new ProfileReportCommand());
        this.register(new MessageCommand());
        this.register(new BroadcastCommand());
        this.register(new SpawnCommand());
        this.register(new SpawnCommand3());
        this.register(new CommandGameRule());
        this.register(new GiveCommand());
        this.register(new SimpleCommand());
        this.register(new CommandShoot());
        this.register(new ScoreboardCommand());
        this.register(new EntityCommand());
        this.register(new SetBlockCommand2());
        this.register(new SetBlockCommand3());
        this.register(new SetBlockCommand4());
        // The commands in this block are registered only on a dedicated server.
        if (GameServer.getInstance().isDedicatedServer()) {
            this.register(new CommandWhitelistAdd());
            this.register(new WhitelistAddCommand2());
            this.register(new ResyncCommand());
            this.register(new ForceSaveCommand());
            this.register(new SetFlagCommand());
            this.register(new ClearFlagCommand());
            this.register(new RegexPatterns());
            this.register(new BanIpCommand());
            this.register(new WhitelistAddCommand());
            this.register(new ListCommand());
            this.register(new CommandWhitelistAdd2());
            this.register(new SpawnCommand2());
            this.register(new ToggleCommand2());
            this.register(new WhitelistCommand());
            this.register(new SetLevelCommand());
            this.register(new PageCommand());
            // When the flag was set, the delegate is installed and the constructor returns here,
            // so CommandDefaultGameMode is not registered on that path. A non-dedicated server
            // always reaches the final registration.
            if (flag) {
                CommandHelper.setDelegate(this);
                return;
            }

            Entity.setCounter(Entity.getTickCounter() + 1);
        }

        this.register(new CommandDefaultGameMode());
        // Every path through the constructor ends by making this instance the CommandHelper
        // delegate, after its commands are registered.
        CommandHelper.setDelegate(this);
    }

    @Override
    public void handle(Plugin source, Packet3 condition, int messageType, String key, Object[] params) {
        int flagValue = CommandHelper.getFlagValue();
        // Feedback goes to players unless the source is an AbstractSavedData. In that case, a
        // boolean game rule of the first world decides.
        boolean showLogs = !(source instanceof AbstractSavedData) || GameServer.getInstance().worlds[0].getGameRules().getBoolean(STRINGS[2]);
        // The outer message takes the source's name and an inner message built from the key and
        // params as its two arguments.
        BootstrapCall msg = new BootstrapCall(STRINGS[0], new Object[]{source.getName(), new BootstrapCall(key, params)});
        msg.getStyle().setColor(EnumChatFormatting.GRAY);
        msg.getStyle().setItalic(Boolean.valueOf(true));
        if (showLogs) {
            Iterator players = GameServer.getInstance().getPlayerManager().players.iterator();
            // while the flag is zero, the first player is taken without a check
            boolean skipCheck = flagValue == 0;

            while (skipCheck || players.hasNext()) {
                AbstractPlayer player = (AbstractPlayer) players.next();
                // A player receives the message only if it is not the source itself, passes the
                // player manager's isWhitelistExempt check for its profile, and satisfies
                // condition.canUse. When the source is a StubContext, isDebugWorld must also be
                // true.
                if (player != source && GameServer.getInstance().getPlayerManager().isWhitelistExempt(player.getGameProfile()) && condition.canUse(player) && (!(source instanceof StubContext) || GameServer.getInstance().isDebugWorld())) {
                    player.sendMessage(msg);
                }
                skipCheck = false;
            }
        }

        // The server is also given the message, except when the server itself is the source.
        if (source != GameServer.getInstance()) {
            GameServer.getInstance().setController(msg);
        }

        // Bit 0 of messageType suppresses the reply to the source. For example, messageType 1 or 3
        // skips it, while 0 or 2 sends the source a freshly built message without the grey italic
        // style.
        if ((messageType & 1) != 1) {
            source.setController(new BootstrapCall(key, params));
        }
    }

    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 8;
        }

        return chars;
    }

    private static String toXorCharsDecoded(int seed, char[] input) {
        for (int index = 0; index < input.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 91;
                    break;
                case 4:
                    key = 29;
                    break;
                case 5:
                    key = 122;
                    break;
                default:
                    key = 8;
                    break;
            }
            input[index] = (char) (input[index] ^ (seed ^ key));
        }

        return (new String(input)).intern();
    }

    private static final String[] STRINGS;
    private static final String label;

    static {
        String[] data = new String[3];
        String chars = "";
        int strIndex = 0;
        int limit = "".length();
        int chunkLength = 15;
        int position = -1;

        while (true) {
            ++position;
            String chunk = chars.substring(position, position + chunkLength);
            String str = toXorCharsDecoded(32, toXorChars(chunk));
            data[strIndex++] = str;
            position += chunkLength;
            if (position >= limit) {
                break;
            }

            chunkLength = chars.charAt(position);
        }

        STRINGS = data;
        label = STRINGS[1];
    }
}
