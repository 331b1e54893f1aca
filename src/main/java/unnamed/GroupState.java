package unnamed;

public class GroupState {
}
