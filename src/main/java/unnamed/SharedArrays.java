package unnamed;

public class SharedArrays {
}
