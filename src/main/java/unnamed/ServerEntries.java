/*
 * Keeps a list of timed entries built from incoming messages, with every public method
 * synchronized on the instance. addEntry keys an entry by the sender's host address joined with
 * the message's marked part. A known key has its timestamp refreshed; a new key is appended and
 * raises the changed flag. Callers can poll isChanged, read the list and then call clearChanged to
 * reset the flag.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ServerEntries
{
    private ArrayList entries = new ArrayList();
    /**
     * Set only when a new entry is added and cleared only by clearChanged. Refreshing a timestamp
     * leaves it unchanged.
     */
    boolean changed;
    private static final String separator = decodeString(71, decodeChars(""));

    public synchronized boolean isChanged()
    {
        return changed;
    }

    public synchronized void clearChanged()
    {
        changed = false;
    }

    public synchronized List getEntries()
    {
        // Read-only view of the live list, so entries added later show through it.
        return Collections.unmodifiableList(entries);
    }

    public synchronized void addEntry(String message, InetAddress address)
    {
        String name = HeartbeatThread.extractValue(message);
        boolean flag = Flags2.isSet();
        String marked = HeartbeatThread.extractMarked(message);
        // Messages with no marked part are ignored, with no entry added or refreshed.
        if (marked != null)
        {
            String key = address.getHostAddress() + marked;
            int i = 0;
            Iterator iterator;
            boolean checkNext;


            iterator = entries.iterator();
            checkNext = false;
            // checkNext starts true only when flag is false. In that case hasNext is tested first,
            // and an empty list falls straight through to adding a new entry.
            if (!flag) checkNext = true;

            // checkNext: test hasNext() before taking the next entry
            while (true)
            {
                if (checkNext)
                {
                    if (iterator.hasNext())
                    {
                        checkNext = false;
                        continue;
                    }
                }
                else
                {
                    TimedEntry3 entry = (TimedEntry3)iterator.next();

                    // Entries match on their stored key, address plus marked part, not on the
                    // extracted name.
                    if (!entry.getValue().equals(key))
                    {
                        checkNext = true;
                        continue;
                    }

                    entry.refreshTimestamp();
                    i = 1;

                    // With flag set, scanning goes on after a match, so every entry with this key
                    // is refreshed. Otherwise the first match ends the loop.
                    if (flag)
                    {
                        checkNext = true;
                        continue;
                    }
                }
                break;
            }

            // i becomes 1 only on a match, so a new entry is added only when no existing entry has
            // this key.
            if (i == 0)
            {
                entries.add(new TimedEntry3(name, key));
                changed = true;
            }
        }
    }

    private static char[] decodeChars(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 82;
        return chars;
    }

    private static String decodeString(int key, char[] input) {
        char[] chars = input;
        int j = chars.length;
        for (int i = 0; j > i; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 99;
                    break;
                case 1:
                    mask = 48;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 57;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 82;
                    break;
            }
            // Each char is XORed with key ^ mask, the mask cycling every seven positions.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
