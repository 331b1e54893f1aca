/*
 * Blocks a player's block and item actions once the world clock passes a fixed limit, and sends
 * timed packets and chat messages along the way. Each updateBreaking call counts itself and sends
 * one packet after more than 20 calls. It announces each new day at tick 500 of that day up to day
 * 6, sends three packets at set times on day 1, and marks the demo as over once total time exceeds
 * 120500. onBlockClicked, stopBlock, destroyBlock and the two item-use methods read the demoOver
 * flag set there. The clicks and item uses also go through showDemoWarning, which throttles a
 * repeated chat message.
 */
package unnamed;

public class DemoModeController extends BlockBreaker
{
    /**
     * Filled by the static block; indices 0 to 2 are used as chat message texts, and index 3
     * becomes caption.
     */
    private static final String[] messages;
    private static final String caption;
    private boolean hintShown;
    private boolean demoOver;
    private int ticksAlive;
    private int messageTicks;
    /**
     * The static block sets this to a two-element array; the methods read it only as a null check
     * that picks between early returns.
     */
    private static int[] sharedInts;

    // Builds the string table from its two encoded parts.
    static {
        String[] decoded = new String[4];
        setSharedInts(new int[2]);
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 13;
        int pos = -1;
        int key = 88;
        boolean lastPart = false;
        // Each pass decrypts one chunk, and the character after that chunk gives the next chunk's
        // length. When the first part runs out, the second part is loaded with its own starting
        // length and key, and the loop stops once that part is done as well.
        while (true) {
            pos++;
            decoded[count++] = decrypt(key, toChars(data.substring(pos, pos + chunkLength)));
            pos += chunkLength;
            if (pos < dataLength) {
                // The length is the numeric value of the character.
                chunkLength = data.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 9;
            pos = -1;
            key = 33;
            lastPart = true;
        }
        messages = decoded;
        caption = messages[3];
    }
    
    public DemoModeController(final World2 world) {
        super(world);
    }
    
    @Override
    public void updateBreaking() {
        super.updateBreaking();
        final int[] flowKey = getSharedInts();
        // Counts calls to this method, not world time.
        ++this.ticksAlive;
        final long time = this.world.getTotalTime();
        // Days start at 1: times 0 to 23999 are day 1 and 24000 begins day 2.
        final long day = time / 24000L + 1L;
        // Sent only once, because hintShown then stays true; the test is > 20, so it fires on the
        // 21st call.
        if (!this.hintShown && this.ticksAlive > 20) {
            this.hintShown = true;
            this.player.netHandler.sendPacket(new IntFloatPacket(5, 0.0f));
        }
        // Recomputed on every call from total time: at 120501, which falls on day 6 (120501 /
        // 24000 = 5, plus 1), it turns true.
        this.demoOver = time > 120500L;
        if (this.demoOver) {
            // Only counts while the demo is over, which feeds showDemoWarning's throttle.
            ++this.messageTicks;
        }
        // Fires at tick 500 of each day. For time 48500, 48500 % 24000 = 500 and the day is 3, so
        // the message ends in 3.
        if (time % 24000L == 500L) {
            // Past day 6 the method returns here, before the day-1 and day-5 checks.
            if (day > 6L) {
                return;
            }
            this.player.addChatMessage(new BootstrapCall(new StringBuilder(DemoModeController.messages[2]).append(day).toString(), new Object[0]));
            if (flowKey != null) {
                return;
            }
            Entity.setValue(Entity.peekValue() + 1);
        }
        // On day 1 only times 100, 175 and 250 send packets; any other day-1 time returns at the
        // time != 250 check.
        if (day == 1L) {
            if (time == 100L) {
                this.player.netHandler.sendPacket(new IntFloatPacket(5, 101.0f));
                if (flowKey != null) {
                    return;
                }
            }
            if (time == 175L) {
                this.player.netHandler.sendPacket(new IntFloatPacket(5, 102.0f));
                if (flowKey != null) {
                    return;
                }
            }
            if (time != 250L) {
                return;
            }
            this.player.netHandler.sendPacket(new IntFloatPacket(5, 103.0f));
            if (flowKey != null) {
                return;
            }
        }
        // Total time 118000, which is 4 × 24000 + 22000.
        if (day == 5L && time % 24000L == 22000L) {
            this.player.addChatMessage(new BootstrapCall(DemoModeController.messages[1], new Object[0]));
        }
    }
    
    private void showDemoWarning() {
        // The message goes out only after messageTicks passes 100, and then the counter restarts
        // at 0, so it can repeat roughly every 101 updates while the demo is over.
        if (this.messageTicks > 100) {
            this.player.addChatMessage(new BootstrapCall(DemoModeController.messages[0], new Object[0]));
            this.messageTicks = 0;
        }
    }
    
    @Override
    public void onBlockClicked(final int n, final int n2, final int n3, final int n4) {
        final int[] array = getSharedInts();
        if (this.demoOver) {
            this.showDemoWarning();
            if (array != null) {
                return;
            }
        }
        super.onBlockClicked(n, n2, n3, n4);
    }
    
    @Override
    public void stopBlock(final int n, final int n2, final int n3) {
        // Once the demo is over, the call is dropped without notice.
        if (!this.demoOver) {
            super.stopBlock(n, n2, n3);
        }
    }
    
    @Override
    public boolean destroyBlock(final int n, final int n2, final int n3) {
        // Short-circuits, so when the demo is over super is never called and the result is false.
        return !this.demoOver && super.destroyBlock(n, n2, n3);
    }
    
    @Override
    public boolean tryUseItem(final AbstractPlayer abstractPlayer, final World2 world, final ItemStack itemStack) {
        if (this.demoOver) {
            this.showDemoWarning();
            // Returning false reports that the item was not used, and super is skipped.
            return false;
        }
        return super.tryUseItem(abstractPlayer, world, itemStack);
    }
    
    @Override
    public boolean tryUseItemOnBlock(final AbstractPlayer abstractPlayer, final World2 world, final ItemStack itemStack, final int n, final int n2, final int n3, final int n4, final float n5, final float n6, final float n7) {
        if (this.demoOver) {
            this.showDemoWarning();
            return false;
        }
        return super.tryUseItemOnBlock(abstractPlayer, world, itemStack, n, n2, n3, n4, n5, n6, n7);
    }

    public static void setSharedInts(int[] sharedInts) {
        DemoModeController.sharedInts = sharedInts;
    }

    public static int[] getSharedInts() {
        return sharedInts;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    // XORs each character with the key and a repeating seven-value mask.
    private static String decrypt(int key, char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 45;
                    break;
                case 1:
                    mask = 9;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 122;
                    break;
                case 4:
                    mask = 96;
                    break;
                case 5:
                    mask = 94;
                    break;
                default:
                    mask = 38;
                    break;
            }
            // Each character is XORed with key XOR the mask for its position in the seven-step
            // cycle.
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
