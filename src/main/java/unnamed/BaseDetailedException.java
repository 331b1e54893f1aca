package unnamed;

public class BaseDetailedException {
}
