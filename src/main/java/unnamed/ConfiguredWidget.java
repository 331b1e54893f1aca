package unnamed;

/**
 * Slider button that exposes its action handler as its model.
 */
public class ConfiguredWidget extends SliderButton implements ModelProvider {

	public GameOption config = null;
	
	public ConfiguredWidget(int x, int y, int w, GameOption config) {
		super(x, y, w, config);
		this.config = config;
	}
	
	@Override
	public GameOption getModel() {
		return this.config;
	}

}
