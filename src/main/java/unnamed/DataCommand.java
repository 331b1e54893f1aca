package unnamed;

import java.util.List;

public class DataCommand extends CommandHelper {
    private static final String[] messages;
    private static final String cachedString;
    
    @Override
    public String getName() {
        return DataCommand.messages[7];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin sender) {
        return DataCommand.messages[0];
    }
    
    @Override
    public void execute(final Plugin sender, final String[] args) {
        final int branchFlag = CommandHelper.getFlag();
        if (args.length < 2) {
            throw new DetailedException(DataCommand.messages[8], new Object[0]);
        }
        final Entity4 player = getPlayer(sender, args[0]);
        final int enchantmentId = parseIntRange(sender, args[1], 0, Enchantment2.byId.length - 1);
        int level = 1;
        final ItemStack heldItem = player.getHeldItem();
        if (heldItem == null) {
            throw new MessageException(DataCommand.messages[2], new Object[0]);
        }
        final Enchantment2 enchantment = Enchantment2.byId[enchantmentId];
        if (enchantment == null) {
            throw new ConfigException(DataCommand.messages[1], new Object[] { enchantmentId });
        }
        if (!enchantment.canApply(heldItem)) {
            throw new MessageException(DataCommand.messages[10], new Object[0]);
        }
        if (args.length >= 3) {
            level = parseIntRange(sender, args[2], enchantment.getMinLevel(), enchantment.getRarity());
        }
        if (heldItem.hasTagCompound()) {
            final ListTag enchantments = heldItem.getEnchantmentList();
            if (enchantments != null) {
                int index = 0;
                // When the branch flag is set, the first entry is checked before the bound test.
                boolean checkBound = branchFlag == 0;
                while (true) {
                    if (checkBound) {
                        if (index >= enchantments.size()) {
                            break;
                        }
                        checkBound = false;
                    }
                    else {
                        final short existingId = enchantments.getCompound(index).getShort(DataCommand.messages[5]);
                        if (Enchantment2.byId[existingId] != null) {
                            final Enchantment2 existing = Enchantment2.byId[existingId];
                            if (!existing.conflictsWith(enchantment)) {
                                throw new MessageException(DataCommand.messages[4], new Object[] { enchantment.getFullName(level), existing.getFullName(enchantments.getCompound(index).getShort(DataCommand.messages[3])) });
                            }
                        }
                        ++index;
                        checkBound = true;
                    }
                }
            }
        }
        heldItem.addEnchantment(enchantment, level);
        broadcastCommandMessage(sender, this, DataCommand.messages[6], new Object[0]);
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        return (args.length == 1) ? this.getMatchingOptions(args, this.getPlayerNames()) : null;
    }
    
    protected String[] getPlayerNames() {
        return GameServer.getInstance().getPlayerNames();
    }
    
    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        return index == 0;
    }
    
    private static char[] unmask(final String text) {
        final char[] chars = text.toCharArray();
        if (chars.length < 2) {
            final int n = 0;
            chars[n] ^= 'V';
        }
        return chars;
    }
    
    private static String decode(final int seed, final char[] chars) {
        for (int length = chars.length, index = 0; index < length; ++index) {
            int key;
            switch (index % 7) {
                case 0: {
                    key = 122;
                    break;
                }
                case 1: {
                    key = 73;
                    break;
                }
                case 2: {
                    key = 107;
                    break;
                }
                case 3: {
                    key = 43;
                    break;
                }
                case 4: {
                    key = 17;
                    break;
                }
                case 5: {
                    key = 90;
                    break;
                }
                default: {
                    key = 86;
                    break;
                }
            }
            chars[index] ^= (char) (seed ^ key);
        }
        final String result = new String(chars).intern();
        return result;
    }
    
    // Decodes the packed string table: first pass with seed 3, second pass with seed 93.
    static {
        final String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u0016';
        int offset = -1;
        outer:
        while (true) {
            int seed = 3;
            ++offset;
            String segment = packed.substring(offset, offset + segmentLength);
            int stage = -1;
            while (true) {
                final String value = decode(seed, unmask(segment));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            break;
                        }
                        messages = decoded;
                        cachedString = DataCommand.messages[9];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += segmentLength) < packedLength) {
                            segmentLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        segmentLength = '\u000b';
                        offset = -1;
                        break;
                    }
                }
                seed = 93;
                ++offset;
                segment = packed.substring(offset, offset + segmentLength);
                stage = 0;
            }
        }
    }
}
