package unnamed;

public class SoundInstance {
}
