package unnamed;

public class SoundData {
}
