package unnamed;

public class SoundBase {
}
