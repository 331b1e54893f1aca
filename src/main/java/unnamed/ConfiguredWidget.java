package unnamed;

/**
 * Slider button that exposes its action handler as its model.
 */
public class ConfiguredWidget extends SliderButton implements ModelProvider {

	public ActionHandler config = null;
	
	public ConfiguredWidget(int x, int y, int w, ActionHandler config) {
		super(x, y, w, config);
		this.config = config;
	}
	
	@Override
	public ActionHandler getModel() {
		return this.config;
	}

}
