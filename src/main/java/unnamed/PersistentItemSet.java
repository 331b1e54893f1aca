package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The saved waypoints, one {@link Waypoint} a line in the game folder. */
public class PersistentItemSet {
    private static PersistentItemSet instance;
    private final File file;
    private final List<Waypoint> items = new ArrayList<>();

    public PersistentItemSet(File file) {
        this.file = file;
        if (file.isFile()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (!line.isEmpty()) {
                        this.items.add(Waypoint.parse(line));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static synchronized PersistentItemSet getInstance() {
        if (instance == null) {
            instance = new PersistentItemSet(new File(Minecraft.getInstance().gameDir, "waypoints.txt"));
        }
        return instance;
    }

    /** The waypoints of the world and player now playing. */
    public List<Waypoint> getActiveItems() {
        List<Waypoint> active = new ArrayList<>();
        for (Waypoint waypoint : this.items) {
            if (waypoint.matchesCurrent()) {
                active.add(waypoint);
            }
        }
        return active;
    }

    public void removeItem(Waypoint waypoint) {
        this.items.remove(waypoint);
        this.save();
    }

    private void save() {
        List<String> lines = new ArrayList<>();
        for (Waypoint waypoint : this.items) {
            lines.add(waypoint.toString());
        }
        try {
            Files.write(this.file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
