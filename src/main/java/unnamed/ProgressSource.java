package unnamed;

public class ProgressSource {
}
