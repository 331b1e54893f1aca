package unnamed;

public class DoorTypeMap {
}
