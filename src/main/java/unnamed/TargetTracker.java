/*
 * Called once per update, plays a sound for the current TrackInfo and counts down between plays.
 * While a sound plays, cooldown is Integer.MAX_VALUE. If the track's resource changes, the sound
 * is stopped and a short delay is chosen. When playback ends, a new delay is drawn from the
 * track's min-max range, and the smaller of the two delays is kept.
 */
package unnamed;

import java.util.Random;

public class TargetTracker implements Updatable
{
    private final Random random = new Random();
    private final Minecraft minecraft;

    private Viewable target;
    /**
     * Number of updates before the first sound can start.
     */
    private int cooldown = 100;

    public TargetTracker(Minecraft minecraft)
    {
        this.minecraft = minecraft;
    }

    @Override
    public void update()
    {
        TrackInfo info = minecraft.getTrackInfo();

        if(target != null)
        {
            if(!info.getResource().equals(target.getWorldInfo()))
            {
                minecraft.getSoundPlayer().stop(target);
                // A delay between 0 and half the minimum, so a changed track starts sooner than a
                // normal gap would allow.
                cooldown = MathHelper2.randomInt(random, 0, info.getMinDelay() / 2);
            }

            if(!minecraft.getSoundPlayer().isPlaying(target))
            {
                target = null;
                // min keeps the shorter delay set just above after a track change. Otherwise
                // cooldown is still Integer.MAX_VALUE, so the random delay wins.
                cooldown = Math.min(MathHelper2.randomInt(random, info.getMinDelay(), info.getMaxDelay()), cooldown);
            }
        }

        // The post-decrement compares before decrementing. From cooldown 3 the checks see 3, 2, 1
        // and 0, so the sound starts on the fourth update.
        if(target == null && 0 >= cooldown--)
        {
            target = ScreenSound.create(info.getResource());
            minecraft.getSoundPlayer().play(target);
            // Holds the countdown until playback ends or the track changes.
            cooldown = Integer.MAX_VALUE;
        }
    }

    private static final int[] STATIC_TABLE = new int[]{29, 24, 97, 50, 72, 109, 92};

    private static final String keyString = decodeXor(75, toXorChars(""));

    private static char[] toXorChars(String string)
    {
        char chars[] = string.toCharArray();
        if (chars.length < 2)
        {
            chars[0] = (char) (chars[0] ^ 0x5c);
        }
        return chars;
    }

    /**
     * Walks the array from the end, XORing each character with key ^ STATIC_TABLE[index % 7], and
     * returns the interned string.
     */
    private static String decodeXor(int key, char[] keyChars)
    {
        int length = keyChars.length;
        while (length > 0)
        {
            length--;
            keyChars[length] = (char) (keyChars[length] ^ (key ^ STATIC_TABLE[length % 7]));
        }
        return new String(keyChars).intern();
    }
}
