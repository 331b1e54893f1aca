/*
 * Uploads a 1x1 texture built from TextureUploader.newIntArray(1, -1) to this texture's GL id.
 */
package unnamed;

public class FixedRenderer extends AbstractTexture {
	public FixedRenderer() {
		this.render(null);
	}
	
	@Override
	public void write(ResourceSource resourceManager)
    {
    	int[] missingTextureData = TextureUploader.newIntArray(1, -1);
    	TextureUploader.uploadTexture(this.getGlTextureId(), missingTextureData, 1, 1, false, false);
    }
}
