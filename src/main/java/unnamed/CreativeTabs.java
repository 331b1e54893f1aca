package unnamed;

public class CreativeTabs {
}
