/*
 * Bindable that carries nothing: each tick only asks PackLoader to reload if needed, it writes
 * nothing, and it reports size 0 and no payload.
 */
package unnamed;

import java.io.IOException;

class EmptyHandler implements Bindable
{
    public void tick()
    {
        PackLoader.reloadIfNeeded();
    }
    
    public void write( ResourceSource source ) throws IOException
    {
    }
    
    public int getSize()
    {
        return 0;
    }
    
    public MultiTexture getPayload()
    {
        return null;
    }
}
