package unnamed;

public class PlayerData {
}
