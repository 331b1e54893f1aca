package unnamed;

public class GroupEntry {
}
