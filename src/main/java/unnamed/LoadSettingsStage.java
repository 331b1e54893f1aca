package unnamed;

/**
 * The wiki's settings subcategory of the {@link InitialStage} step: opening it shows the elements added to it.
 */
public class LoadSettingsStage extends Category2 implements WikiElement {

    public LoadSettingsStage() {
        super("Settings");
    }

    @Override
    public void activate() {
        for (Object child : this.getChildren()) {
            ((NamedEntry4) child).register();
        }
    }
}
