package unnamed;

public class Reference {
}
