/*
 * Implements a command that tests whether the block at given coordinates matches an expected
 * block, and optionally an expected data value and tile-entity tag, failing with a message
 * exception at the first mismatch. execute parses the arguments, checks that the position is
 * loaded, then compares block, data and tag in that order. nbtEquals does the tag comparison
 * recursively, treating the expected compound as a subset of the actual one. Message texts come
 * from the messages21 table filled by the static initializer, and caught throwables are passed out
 * unchanged through rethrow.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class SetBlockCommand4 extends CommandHelper
{
    private static final String name;
    /**
     * Fourteen entries filled by the static initializer; every message, usage and name lookup in
     * this class reads from it by fixed index.
     */
    private static final String[] messages21;
    
    // Decodes the packed message strings into messages21.
    static {
        final String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = ' ';
        int offset = -1;
        outer:
        while (true) {
            int key = 50;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                // Each chunk is adjusted by toXorChars and then xored by xorDecode with the
                // current key; the first pass uses key 50 and the later pass key 1.
                final String value = xorDecode(key, toXorChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        // The char stored after each chunk gives the next chunk's length, so
                        // offset walks chunk by chunk until the packed text is used up.
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        messages21 = decoded;
                        name = SetBlockCommand4.messages21[13];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\f';
                        offset = -1;
                        break;
                    }
                }
                key = 1;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    @Override
    public String getName() {
        return SetBlockCommand4.messages21[12];
    }
    
    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }
    
    @Override
    public String getUsage(final Plugin player) {
        return SetBlockCommand4.messages21[11];
    }
    
    @Override
    public void execute(final Plugin player, final String[] array) {
        try {
            final int[] sharedIndices = AbstractSavedData.getSharedIndices();
            // At least four arguments (0xA6 ^ 0xA2 is 4) are needed: x, y, z and the block; fewer
            // arguments skip straight to the usage error thrown after this block.
            if (array.length >= (0xA6 ^ 0xA2)) {
                final int x = player.getIcon().x;
                final int y = player.getIcon().y;
                final int z = player.getIcon().z;
                // Each coordinate is parsed against the sender's icon position on the same axis
                // and passed through floorDoubleInt to get an int block coordinate.
                final int floorDoubleInt = MathHelper2.floorDoubleInt(parseRelativeDouble(player, x, array["".length()]));
                final int floorDoubleInt2 = MathHelper2.floorDoubleInt(parseRelativeDouble(player, y, array[" ".length()]));
                final int floorDoubleInt3 = MathHelper2.floorDoubleInt(parseRelativeDouble(player, z, array["  ".length()]));
                final Block parse = Block.parse(array["   ".length()]);
                // An unknown block name fails here, with the raw argument included in the message.
                if (parse == null) {
                    throw new ConfigException(SetBlockCommand4.messages21[" ".length()], array["   ".length()]);
                }
                // -1 means no data value was given; parseIntRange bounds a fifth argument to -1
                // through 15 (0x6F ^ 0x60), so an explicit -1 also skips the data check further
                // down.
                int intRange = -" ".length();
                if (array.length >= (0x2D ^ 0x28)) {
                    intRange = this.parseIntRange(player, array[4], -" ".length(), 0x6F ^ 0x60);
                }
                final World2 world = player.getWorld();
                // Unloaded positions are rejected before any block, data or tag is read.
                if (!world.isBlockLoaded(floorDoubleInt, floorDoubleInt2, floorDoubleInt3)) {
                    throw new MessageException(SetBlockCommand4.messages21[9], new Object["".length()]);
                }
                NBTTagCompound compoundNbt = new NBTTagCompound();
                int n = 0;
                // The tag argument is read only with six or more arguments and an expected block
                // that has a tile entity; otherwise extra arguments are ignored and n stays 0,
                // which skips the tag check.
                if (array.length >= 6 && parse.hasTileEntity()) {
                    // Arguments from index 5 on go through buildChatComponent, and its unformatted
                    // text is what gets parsed as the tag.
                    final String text = this.buildChatComponent(player, array, 5).getUnformattedText();
                    try {
                        final Tag parse2 = TypeParser.parse(text);
                        // Only a compound is accepted, since it is later compared against the
                        // compound written by the tile entity.
                        if (!(parse2 instanceof NBTTagCompound)) {
                            throw new MessageException(SetBlockCommand4.messages21[7], SetBlockCommand4.messages21[2]);
                        }
                        compoundNbt = (NBTTagCompound)parse2;
                        n = 1;
                    }
                    catch (CommandSyntaxException ex) {
                        throw new MessageException(SetBlockCommand4.messages21[3], ex.getMessage());
                    }
                }
                final Block blockState = world.getBlockState(floorDoubleInt, floorDoubleInt2, floorDoubleInt3);
                try {
                    // Blocks are compared by reference, so the parsed block and the world's block
                    // must be the same instance to match.
                    if (blockState != parse) {
                        throw new MessageException(SetBlockCommand4.messages21[10], floorDoubleInt, floorDoubleInt2, floorDoubleInt3, blockState.getName(), parse.getName());
                    }
                    if (intRange > -" ".length()) {
                        final int n2;
                        if ((n2 = world.getBlockData(floorDoubleInt, floorDoubleInt2, floorDoubleInt3)) != intRange) {
                            throw new MessageException(SetBlockCommand4.messages21[6], floorDoubleInt, floorDoubleInt2, floorDoubleInt3, n2, intRange);
                        }
                    }
                    if (n != 0) {
                        final TileEntity blockEntity = world.getBlockEntity(floorDoubleInt, floorDoubleInt2, floorDoubleInt3);
                        if (blockEntity == null) {
                            throw new MessageException(SetBlockCommand4.messages21[4], floorDoubleInt, floorDoubleInt2, floorDoubleInt3);
                        }
                        // The live tile entity is written into a fresh compound so the comparison
                        // sees its current saved state.
                        final NBTTagCompound nbtTagCompound2 = new NBTTagCompound();
                        blockEntity.writeToNBT(nbtTagCompound2);
                        // Argument order matters: the parsed tag is the expected side, so the tile
                        // entity may carry extra keys and still match.
                        if (!this.nbtEquals(compoundNbt, nbtTagCompound2)) {
                            throw new MessageException(SetBlockCommand4.messages21["".length()], floorDoubleInt, floorDoubleInt2, floorDoubleInt3);
                        }
                    }
                    // The success message reports the checked coordinates; its text is entry 8
                    // (0xAF ^ 0xA7).
                    player.sendMessage(new BootstrapCall(SetBlockCommand4.messages21[0xAF ^ 0xA7], floorDoubleInt, floorDoubleInt2, floorDoubleInt3));
                    if (AbstractSavedData.getSharedIndices() == null) {
                        return;
                    }
                    Entity.setCounter(Entity.getCounter() + " ".length());
                }
                catch (CommandSyntaxException ex) {
                    throw this.unwrap(ex);
                }
            }
            throw new DetailedException(SetBlockCommand4.messages21[5], new Object["".length()]);
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Returns true when every part of the expected tag is found in the actual one: a null expected
     * tag matches anything, a null actual tag fails unless both references are the same, differing
     * classes never match, compounds recurse key by key, and other tags use equals. For example,
     * expected {a:1} against actual {a:1,b:2} is true, since b is never looked up.
     */
    public boolean nbtEquals(final Tag tag, final Tag tag2) throws CommandSyntaxException {
        try {
            try {
                if (tag == tag2) {
                    // The length test is always true here, so identical references, including two
                    // nulls, match.
                    return " ".length() != 0;
                }
            }
            catch (ConfigException ex) {
                throw this.unwrap(ex);
            }
            try {
                if (tag == null) {
                    return " ".length() != 0;
                }
            }
            catch (ConfigException ex) {
                throw this.unwrap(ex);
            }
            try {
                if (tag2 == null) {
                    return "".length() != 0;
                }
            }
            catch (ConfigException ex) {
                throw this.unwrap(ex);
            }
            try {
                if (!tag.getClass().equals(tag2.getClass())) {
                    return "".length() != 0;
                }
            }
            catch (ConfigException ex) {
                throw this.unwrap(ex);
            }
            if (tag instanceof NBTTagCompound) {
                final NBTTagCompound compound = (NBTTagCompound)tag;
                final NBTTagCompound compound2 = (NBTTagCompound)tag2;
                // Every key of the expected compound must match; extra keys in the other are ignored.
                final Iterator iterator = compound.getKeys().iterator();
                while (iterator.hasNext()) {
                    final String key = (String)iterator.next();
                    if (!this.nbtEquals(compound.get(key), compound2.get(key))) {
                        return false;
                    }
                }
                return true;
            }
            // Tags other than compounds fall back to their own equals, so they must match in full.
            return tag.equals(tag2);
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    @Override
    public List tabComplete(final Plugin sender, final String[] args) {
        try {
            try {
                // Only the fourth argument, the block name, gets suggestions, drawn from the block
                // registry keys; every other position returns null.
                if (args.length == 4) {
                    return this.getMatchingOptionsFromIterable(args, Block.REGISTRY.keySet());
                }
                return null;
            }
            catch (ConfigException ex) {
                throw this.unwrap(ex);
            }
        }
        catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Returns its argument unchanged, so throw this.unwrap(ex) rethrows the caught exception as it
     * is.
     */
    private static Exception unwrap(final Exception ex) {
        return ex;
    }
    
    /**
     * Arrays shorter than two chars get their first char xored with 0x58 (0x61 ^ 0x39); longer
     * ones pass through unchanged.
     */
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < "  ".length()) {
            final int n = "".length();
            charArray[n] ^= (0x61 ^ 0x39);
        }
        return charArray;
    }
    
    /**
     * Each char is xored with key ^ mask, the mask cycling through seven fixed values by position,
     * and the result is interned so equal texts share one instance.
     */
    private static String xorDecode(final int key, final char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 42;
                    break;
                }
                case 1: {
                    mask = 44;
                    break;
                }
                case 2: {
                    mask = 24;
                    break;
                }
                case 3: {
                    mask = 116;
                    break;
                }
                case 4: {
                    mask = 124;
                    break;
                }
                case 5: {
                    mask = 17;
                    break;
                }
                default: {
                    mask = 88;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as is;
        // the RuntimeException return type only lets call sites write throw rethrow(x) so the
        // compiler sees the branch end.
        throw (T)thrown;
    }
}
