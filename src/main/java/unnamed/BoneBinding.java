package unnamed;

/**
 * Attaches an extra model part to one bone of a biped model: apply looks up that bone by index
 * through RenderGroup, applies the bone's post-render transform when one is found, then renders
 * the part at scaleFactor multiplied by the stored scale.
 */
public class BoneBinding
    {
    public int index = 0;
    public float scale = 0.0F;
    public ModelPart part = null;

    public BoneBinding( int index, float scale, ModelPart part )
        {
        this.index = index;
        this.scale = scale;
        this.part = part;
        }

    public ModelPart getPart()
        {
        return part;
        }

    public void apply( BipedModel modelBiped, float scaleFactor )
        {
        ModelPart modelRenderer = RenderGroup.getTextureFor( modelBiped, index );

        if( modelRenderer != null )
            {
            modelRenderer.postRender( scaleFactor );
            }

        part.render( scaleFactor * scale );
        }
    }
