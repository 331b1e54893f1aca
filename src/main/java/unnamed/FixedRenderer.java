package unnamed;

public class FixedRenderer extends AbstractTexture {
	public FixedRenderer() {
		this.render(null);
	}
	
	@Override
	public void write(ResourceSource resourceManager)
    {
    	int[] missingTextureData = Renderer2.newIntArray(1, -1);
    	Renderer2.uploadTexture(this.getGlTextureId(), missingTextureData, 1, 1, false, false);
    }
}
