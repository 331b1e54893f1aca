package unnamed;

public interface Visitor {
    void visit(DataSource dataSource);
}
