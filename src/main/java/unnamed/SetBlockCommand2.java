package unnamed;

import java.util.List;

/**
 * Command to summon an entity by position and spec
 */
public class SetBlockCommand2 extends CommandHelper {
    private static final String FIRST_STRING;
    private static final String[] STRINGS;

    static {
        String[] strings = new String[13];
        int count = 0;
        String data = "";
        int chunkLength = 21;
        int index = 0;
        int key = 28;
        boolean secondPart = false;
        while (true) {
            strings[count++] = decodeString(key, toXorChars(data.substring(index, index + chunkLength)));
            index += chunkLength;
            if (index < data.length()) {
                // each further chunk is preceded by a character holding its length
                chunkLength = data.charAt(index);
                index++;
            } else if (!secondPart) {
                secondPart = true;
                data = "";
                chunkLength = 24;
                index = 0;
                key = 1;
            } else {
                break;
            }
        }
        STRINGS = strings;
        FIRST_STRING = STRINGS[1];
    }

    @Override
    public String getName() {
        return STRINGS[4];
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(Plugin sender) {
        return STRINGS[9];
    }

    @Override
    public void execute(Plugin plugin, String[] args) {
    	int[] sharedIndices = AbstractSavedData.getSharedIndices();
    	
        if (args.length < 1) {
            throw new DetailedException(STRINGS[0]);
        } else {
            String entityId = args[0];
            double x = plugin.getIcon().x + 0.5D;
            double y = plugin.getIcon().y;
            double z = plugin.getIcon().z + 0.5D;

            if (args.length >= 4) {
                x = parseRelativeDouble(plugin, x, args[1]);
                y = parseRelativeDouble(plugin, y, args[2]);
                z = parseRelativeDouble(plugin, z, args[3]);
            }

            World2 world = plugin.getWorld();
            if (!world.isInWorldBounds((int)x, (int)y, (int)z)) {
                broadcastCommandMessage(plugin, this, STRINGS[5]);
                if (sharedIndices == null) {
                    return;
                }
            }

            NBTTagCompound tag = new NBTTagCompound();
            boolean hasCustomTag = false;

            if (args.length >= 5) {
                TextComponent component = buildChatComponent(plugin, args, 4);

                try {
                    Tag parsed = TypeParser.parse(component.getFormattedText());
                    if (!(parsed instanceof NBTTagCompound)) {
                        broadcastCommandMessage(plugin, this, STRINGS[3]);
                        return;
                    }

                    tag = (NBTTagCompound)parsed;
                    hasCustomTag = true;
                } catch (CommandSyntaxException exception) {
                    broadcastCommandMessage(plugin, this, STRINGS[11]);
                    return;
                }
            }

            tag.setString(STRINGS[8], entityId);

            Entity entity = ClassRegistry.createFromTag(tag, world);
            if (entity == null) {
                broadcastCommandMessage(plugin, this, STRINGS[7]);
                if (sharedIndices == null) {
                    return;
                }
            }

            entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
            
            if (hasCustomTag || !(entity instanceof Monster)) {}
            else {
                ((Monster)entity).onInitialSpawn((Lockable)null);
            }

            world.spawnEntity(entity);

            Entity last = entity;
            NBTTagCompound nextTag = tag;
            boolean flag = sharedIndices == null ? true : false;
            while (true) {
                if (flag) {
                    if (last != null && nextTag.hasKey(STRINGS[12], 10)) {
                        flag = false;
                        continue;
                    }

                    broadcastCommandMessage(plugin, this, STRINGS[2]);
                    return;
                }

                // Create new passenger
                Entity passenger = ClassRegistry.createFromTag(nextTag.getCompound(STRINGS[10]), world);
                if (passenger != null) {
                    passenger.setLocationAndAngles(x, y, z, passenger.rotationYaw, passenger.rotationPitch);

                    // Spawn the passenger
                    world.spawnEntity(passenger);

                    // Link to the parent entity
                    last.mountEntity(passenger);
                }

                // Now that it's mounted, ensure future passengers mount this one
                last = passenger;
                nextTag = nextTag.getCompound(STRINGS[12]);
                flag = true;
            }
        }
    }

    @Override
    public List tabComplete(Plugin sender, String[] args) {
        return args.length == 1 ? getMatchingOptions(args, this.getBlockNames()) : null;
    }

    protected String[] getBlockNames() {
        return (String[]) ClassRegistry.registeredNames().toArray(new String[0]);
    }

    private static char[] toXorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ '\u0016');
        }
        return chars;
    }

    private static String decodeString(int key, char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ key ^ (i % 7 == 0 ? '<' : i % 7 == 1 ? '\u000e' : i % 7 == 2 ? '\t' : i % 7 == 3 ? 't' : i % 7 == 4 ? '\r' : i % 7 == 5 ? 'D' : '\u0016'));
        }
        return new String(chars).intern();
    }
}
