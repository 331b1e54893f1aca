package unnamed;

public class SoundEntry {
}
