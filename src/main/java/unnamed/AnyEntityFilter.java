package unnamed;

public class AnyEntityFilter implements EntityFilter {
}
