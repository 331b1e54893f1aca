package unnamed;

public class ReportedException {
}
