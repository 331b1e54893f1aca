package unnamed;

/**
 * The wiki's renderer subcategory of the {@link InitialStage} step: opening it shows the elements added to it.
 */
public class SetupRendererStage extends Category2 implements WikiElement {

    public SetupRendererStage() {
        super("Renderer");
    }

    @Override
    public void activate() {
        for (Object child : this.getChildren()) {
            ((NamedEntry4) child).register();
        }
    }
}
