package unnamed;

public class MemberRole {
}
