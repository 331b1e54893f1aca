/*
 * Stores one player's stats as JSON in a file and reports changes to the client. load reads the
 * file and turns it into a map from StatBase to ContainerSlot through parseStats, replacing the
 * inherited stats map; save writes that map back through toJson, and the two formats match.
 * onIncrement records each changed stat as pending and sets the dirty flag on a first achievement
 * unlock. sendStatUpdates drains the pending stats into a StatsPacket when the flag is set or more
 * than 300 ticks have passed; sendCompleted sends every unlocked achievement. Class loading
 * decodes a fifteen-entry message table in two runs.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerFileData extends AbstractStatTracker {
    private static final Logger logger = LogManager.getLogger();
    private final GameServer server;
    private final File file;
    /**
     * Holds the stats changed since the last drain; drainPending empties it and sendCompleted
     * removes entries from it.
     */
    private final Set pendingStats = Sets.newHashSet();
    /**
     * Starting at -300 means tick - lastSaveTick is 300 at tick 0, which is not above 300, so the
     * first timed send comes at tick 1 or later unless the dirty flag is set.
     */
    private int lastSaveTick = -300;
    private boolean dirty = false;
    private static final String key;
    private static final String[] strings;

    static {
        // Encrypted string table, decoded in two length-prefixed segments
        String[] raw = new String[15];
        int idx = 0;
        String enc;
        int pos, len, end, qlen;

        // The first run starts with a 19-char segment and key 103. Each later segment length is
        // the char that follows the previous segment.
        enc = ""; pos = -1; len = enc.length(); qlen = 19;
        do {
            end = pos + 1;
            String e = enc.substring(end, end + qlen);
            String dec = decryptString(103, toXorChars(e));
            raw[idx++] = dec; pos = end + qlen;
            if (pos >= len) break;
            qlen = enc.charAt(pos);
        } while (true);

        // The second run starts with a 30-char segment and key 25, and keeps filling slots from
        // where the first run stopped.
        enc = ""; pos = -1; len = enc.length(); qlen = 30;
        do {
            end = pos + 1;
            String e = enc.substring(end, end + qlen);
            String dec = decryptString(25, toXorChars(e));
            raw[idx++] = dec; pos = end + qlen;
            if (pos >= len) break;
            qlen = enc.charAt(pos);
        } while (true);

        strings = raw;
        // The last slot becomes the key, so the two runs together must fill all fifteen slots.
        key = raw[14];
    }

    public PlayerFileData(GameServer server, File statFile) {
        this.server = server;
        this.file = statFile;
    }

    public void load() {
        if (this.file.isFile()) {
            try {
                // The clear runs before the file is read, so if reading throws IOException the
                // stats stay empty. A path that is not a regular file leaves the stats unchanged.
                this.stats.clear();
                this.stats.putAll(this.parseStats(FileUtils.readFileToString(this.file)));
            } catch (IOException e) {
                logger.error(strings[13] + this.file, e);
            } catch (JsonParseException e) {
                logger.error(strings[10] + this.file, e);
            }
        }
    }

    public void save() {
        try {
            FileUtils.writeStringToFile(this.file, toJson(this.stats));
        } catch (IOException e) {
            logger.error(strings[0], e);
        }
    }

    @Override
    public void onIncrement(AbstractPlayer player, StatBase stat, int value) {
        // The old value is read before the super call applies the increment; for stats that are
        // not achievements it is taken as 0 and never used.
        int prev = stat.isAchievement() ? readStat(stat) : 0;
        super.onIncrement(player, stat, value);
        this.pendingStats.add(stat);
        // The flag is set only when an achievement goes from 0 to a positive value. The broadcast
        // also requires supportsSnooper to be true.
        if (stat.isAchievement() && prev == 0 && value > 0) {
            this.dirty = true;
            if (this.server.supportsSnooper()) {
                this.server.getPlayerManager().broadcastMessage(
                    new BootstrapCall(strings[3],
                        new Object[]{player.getController(), stat.getChatName()}));
            }
        }
    }

    public Set drainPending() {
        // Copying before clearing hands the caller a snapshot that later increments cannot change;
        // the dirty flag is cleared as well.
        HashSet result = Sets.newHashSet(this.pendingStats);
        this.pendingStats.clear();
        this.dirty = false;
        return result;
    }

    public Map parseStats(String json) {
        JsonElement parsed = new JsonParser().parse(json);
        // JSON that is not an object, such as an array or a number, gives an empty map, and load
        // then leaves the stats empty.
        if (parsed.isJsonObject()) {
            JsonObject root = parsed.getAsJsonObject();
            HashMap result = Maps.newHashMap();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                StatBase stat = RegistryHolder.getByName(entry.getKey());
                // Keys with no registered stat are logged with the file and the key, then skipped.
                if (stat != null) {
                    ContainerSlot slot = new ContainerSlot();
                    // A bare number sets the value. An object can carry both a value and owner
                    // data. Any other form, such as a string or array, keeps the slot's default
                    // value.
                    if (entry.getValue().isJsonPrimitive()
                            && entry.getValue().getAsJsonPrimitive().isNumber()) {
                        slot.setValue(entry.getValue().getAsInt());
                    } else if (entry.getValue().isJsonObject()) {
                        JsonObject meta = entry.getValue().getAsJsonObject();
                        if (meta.has(strings[4])) {
                            if (meta.get(strings[11]).isJsonPrimitive()
                                    && meta.get(strings[11]).getAsJsonPrimitive().isNumber()) {
                                slot.setValue(meta.getAsJsonPrimitive(strings[11]).getAsInt());
                            }
                        }
                        if (meta.has(strings[2]) && stat.getTargetClass() != null) {
                            try {
                                // The owner is built with the target class's no-argument
                                // constructor and filled from the object. Any Throwable is logged
                                // with the file, and the slot is kept with no owner.
                                JsonStorable packet =
                                        (JsonStorable) stat.getTargetClass().getConstructor().newInstance();
                                packet.writeJson(meta.get(strings[8]));
                                slot.setOwner(packet);
                            } catch (Throwable err) {
                                logger.warn(strings[7] + this.file, err);
                            }
                        }
                    }
                    // The slot is stored even when no value was read from the JSON.
                    result.put(stat, slot);
                } else {
                    logger.warn(strings[1] + this.file + strings[5]
                            + entry.getKey() + strings[9]);
                }
            }
            return result;
        }
        return Maps.newHashMap();
    }

    public static String toJson(Map map) {
        JsonObject root = new JsonObject();
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Slots with an owner are written as a nested object holding the value and the owner's
            // JSON; all other slots are written as a bare number. parseStats reads both forms
            // back.
            if (((ContainerSlot) entry.getValue()).getOwner() != null) {
                JsonObject node = new JsonObject();
                node.addProperty(strings[11],
                    Integer.valueOf(((ContainerSlot) entry.getValue()).getValue()));
                try {
                    node.add(strings[8],
                        ((ContainerSlot) entry.getValue()).getOwner().readJson());
                } catch (Throwable err) {
                    logger.warn(strings[6] +
                        ((StatBase) entry.getKey()).getDisplayText() + strings[12], err);
                }
                root.add(((StatBase) entry.getKey()).statId, node);
            } else {
                root.addProperty(((StatBase) entry.getKey()).statId,
                    Integer.valueOf(((ContainerSlot) entry.getValue()).getValue()));
            }
        }
        return root.toString();
    }

    /**
     * Marks every tracked stat as pending without setting the dirty flag, so they are sent at the
     * next timed send.
     */
    public void queueAll() {
        for (Object o : this.stats.keySet()) {
            StatBase stat = (StatBase) o;
            this.pendingStats.add(stat);
        }
    }

    public void sendStatUpdates(Entity4 player) {
        int tick = this.server.getTickCount();
        HashMap map = Maps.newHashMap();
        // With lastSaveTick at 100, tick 401 gives 301 and sends, while tick 400 gives 300 and
        // sends only if the dirty flag is set.
        if (this.dirty || tick - this.lastSaveTick > 300) {
            this.lastSaveTick = tick;
            for (Object o : this.drainPending()) {
                StatBase stat = (StatBase) o;
                map.put(stat, this.readStat(stat));
            }
        }
        // A packet is sent on every call, with an empty map when nothing was drained.
        player.netHandler.sendPacket(new StatsPacket(map));
    }

    public void sendCompleted(Entity4 player) {
        HashMap map = Maps.newHashMap();
        for (Object o : ItemRegistry2.entries) {
            Mob ach = (Mob) o;
            // Unlocked achievements are removed from the pending set so the next timed send does
            // not repeat them. The dirty flag is left as it is.
            if (this.hasUnlocked(ach)) {
                map.put(ach, this.readStat((StatBase) ach));
                this.pendingStats.remove(ach);
            }
        }
        player.netHandler.sendPacket(new StatsPacket(map));
    }

    public boolean isDirty() {
        return this.dirty;
    }

    private static Throwable unwrap(Throwable t) { return t; }

    private static char[] toXorChars(String s) {
        char[] arr = s.toCharArray();
        if (arr.length < 2) arr[0] ^= 0x4A;
        return arr;
    }

    private static String decryptString(int key, char[] arr) {
        for (int i = 0; i < arr.length; i++) {
            int mod = i % 7;
            int k;
            switch (mod) {
                case 0: k = 0x32; break;
                case 1: k = 0x71; break;
                case 2: k = 0x6C; break;
                case 3: k = 0x32; break;
                case 4: k = 0x7A; break;
                case 5: k = 0x40; break;
                default: k = 0x4A; break;
            }
            // The array is changed in place, and each char is XORed with the key XORed with a
            // constant picked by index mod 7.
            arr[i] = (char) (arr[i] ^ (key ^ k));
        }
        return new String(arr).intern();
    }
}
