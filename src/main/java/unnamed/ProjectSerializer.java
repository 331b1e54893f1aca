package unnamed;

public class ProjectSerializer {
}
