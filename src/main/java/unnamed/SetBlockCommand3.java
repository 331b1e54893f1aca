/*
 * Implements a block-placing command: execute turns the first three arguments into integer
 * coordinates relative to the sender, resolves a block and optional 0–15 data value, optionally
 * clears or checks the target, places the block and optionally loads NBT into its tile entity.
 * Every name, usage and message text comes from the STRINGS table, which the static initializer
 * fills through toChars and decode before any instance method can use it.
 */
package unnamed;

import java.util.List;

public class SetBlockCommand3 extends CommandHelper
{
    private static final String LABEL;

    /**
     * Filled once by the static initializer; getName, getUsage, execute and the error messages all
     * index into it.
     */
    private static final String[] STRINGS;

    @Override
    public int getRequiredPermissionLevel()
    {
        // Level 2 is what the command framework checks the sender against before execute runs.
        return 2;
    }

    @Override
    public String getName()
    {
        return STRINGS[2];
    }

    @Override
    public String getUsage(Plugin plugin)
    {
        return STRINGS[0];
    }

    @Override
    public void execute(Plugin plugin, String[] args)
    {
        // Read once at entry; whether it is null decides the extra check in the destroy branch and
        // the exit taken after a successful placement.
        int[] indices = AbstractSavedData.getSharedIndices();

        // Fewer than four arguments skips all work and ends at the DetailedException below, which
        // carries the usage-style message.
        if (args.length >= 4)
        {
            int baseX = plugin.getIcon().x;
            int baseY = plugin.getIcon().y;
            int baseZ = plugin.getIcon().z;
            // Each axis is parsed against the sender's matching coordinate and converted to an int
            // by MathHelper2.floorDoubleInt.
            int newX = MathHelper2.floorDoubleInt(parseRelativeDouble(plugin, baseX, args[0]));
            int newY = MathHelper2.floorDoubleInt(parseRelativeDouble(plugin, baseY, args[1]));
            int newZ = MathHelper2.floorDoubleInt(parseRelativeDouble(plugin, baseZ, args[2]));
            Block block = CommandHelper.parseBlock(plugin, args[3]);
            int data = 0;

            if (args.length >= 5)
            {
                // parseIntRange keeps the data value within 0 to 15; without a fifth argument it
                // stays 0.
                data = parseIntRange(plugin, args[4], 0, 15);
            }

            World2 world = plugin.getWorld();

            if (world.isLoaded(newX, newY, newZ))
            {
                NBTTagCompound tag = new NBTTagCompound();
                boolean removeTileEntity = false;

                if (args.length >= 7 && block.hasTileEntity())
                {
                    // Everything from index 6 on is rejoined, so NBT text that contains spaces
                    // survives argument splitting.
                    String nbt = joinArgs(plugin, args, 6);

                    try
                    {
                        Tag parsed = TypeParser.parse(nbt);

                        // A parse that succeeds but yields a non-compound tag is rejected with its
                        // own message; syntax errors are rewrapped with the parser's message.
                        if (!(parsed instanceof NBTTagCompound))
                        {
                            throw new MessageException(STRINGS[12], new Object[] {STRINGS[10]});
                        }

                        tag = (NBTTagCompound)parsed;
                        removeTileEntity = true;
                    }
                    catch (NbtParseException ex)
                    {
                        throw new MessageException(STRINGS[7], new Object[] {ex.getMessage()});
                    }
                }

                // The sixth argument picks a mode: the STRINGS[8] value destroys the existing
                // block first, and the STRINGS[3] value refuses to place unless the target is air.
                if (args.length >= 6)
                {
                    if (args[5].equals(STRINGS[8]))
                    {
                        world.destroyBlock(newX, newY, newZ, true);

                        if (indices != null && args[5].equals(STRINGS[3]) && !world.isAirBlock(newX, newY, newZ))
                        {
                            throw new MessageException(STRINGS[13], new Object[0]);
                        }
                    }
                    else if (args[5].equals(STRINGS[3]) && !world.isAirBlock(newX, newY, newZ))
                    {
                        throw new MessageException(STRINGS[13], new Object[0]);
                    }
                }

                // The flag value 3 is passed through to setBlock; a false return reports
                // STRINGS[4] instead of the success message.
                if (!world.setBlock(newX, newY, newZ, block, data, 3))
                {
                    throw new MessageException(STRINGS[4], new Object[0]);
                }
                else
                {
                    // The tile entity only exists once setBlock has succeeded, so the NBT is
                    // applied afterwards, with the target coordinates written into the tag before
                    // readFromNBT.
                    if (removeTileEntity)
                    {
                        TileEntity tileEntity = world.getTileEntity(newX, newY, newZ);

                        if (tileEntity != null)
                        {
                            tag.setInteger("", newX);
                            tag.setInteger("", newY);
                            tag.setInteger("", newZ);
                            tileEntity.readFromNBT(tag);
                        }
                    }

                    broadcastCommandMessage(plugin, this, STRINGS[6], new Object[0]);

                    // With no shared indices this return is the normal exit after a successful
                    // placement.
                    if (indices == null)
                    {
                        if (Entity.getStatus() == 0)
                        {
                            AbstractSavedData.setSharedIndices(new int[5]);
                        }

                        return;
                    }
                }
            }
            else
            {
                throw new MessageException(STRINGS[14], new Object[0]);
            }
        }

        throw new DetailedException(STRINGS[5], new Object[0]);
    }

    @Override
    public List tabComplete(Plugin plugin, String[] args)
    {
        // Block registry names are offered for the fourth argument; the sixth gets an empty option
        // list, and every other position gets null.
        return args.length == 4 ? getMatchingOptionsFromIterable(args, Block.REGISTRY.keySet()) : (args.length == 6 ? getMatchingOptions(args, new String[] {}) : null);
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();

        // Strings of length one get an extra XOR before decode runs.
        if (chars.length < 2)
        {
            chars[0] ^= 0x17;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        // Each character is XORed with key ^ mask, where mask cycles through seven values by
        // position, so equal characters at different positions map differently.
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;

            switch (pos % 7)
            {
                case 0:
                    mask = 119;
                    break;

                case 1:
                    mask = 106;
                    break;

                case 2:
                    mask = 69;
                    break;

                case 3:
                    mask = 101;
                    break;

                case 4:
                    mask = 19;
                    break;

                case 5:
                    mask = 7;
                    break;

                default:
                    mask = 23;
                    break;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }

    // Decodes the string table in two passes of chunked entries
    static
    {
        // Sixteen slots; index advances once per decoded chunk across both passes.
        String[] decoded = new String[16];
        int index = 0;
        String encoded = "";
        int length = "".length();
        char chunkLength = '\u0017';
        int offset = -1;

        outer:
        while (true)
        {
            int key = 13;
            ++offset;
            String chunk = encoded.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decode(key, toChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[index++] = value;

                        if ((offset += chunkLength) < length)
                        {
                            chunkLength = encoded.charAt(offset);
                            break;
                        }

                        STRINGS = decoded;
                        // LABEL is taken only after the whole table is stored, so STRINGS is
                        // complete before any lookup.
                        LABEL = STRINGS[11];
                        break outer;

                    default:
                        decoded[index++] = value;

                        if ((offset += chunkLength) < length)
                        {
                            chunkLength = encoded.charAt(offset);
                            continue outer;
                        }

                        encoded = "";
                        length = "".length();
                        chunkLength = '\u001c';
                        offset = -1;
                        break;
                }

                // The second pass decodes with key 100 and stage 0, whose final branch publishes
                // the table and leaves the outer loop.
                key = 100;
                ++offset;
                chunk = encoded.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
}
