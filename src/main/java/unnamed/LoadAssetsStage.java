package unnamed;

/**
 * The wiki's assets subcategory of the {@link InitialStage} step: opening it shows the elements added to it.
 */
public class LoadAssetsStage extends Category2 implements WikiElement {

    public LoadAssetsStage() {
        super("Assets");
    }

    @Override
    public void activate() {
        for (Object child : this.getChildren()) {
            ((NamedEntry4) child).register();
        }
    }
}
