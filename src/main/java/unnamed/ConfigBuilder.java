package unnamed;

public class ConfigBuilder {
}
