/*
 * Declares getters through which an implementer reports its state, such as angles, health and
 * speed, plus a validity check; it holds no state of its own.
 */
package unnamed;

public interface Viewable
{
    ResourceLocation getWorldInfo();
    
    boolean isValid();
    
    int getIndex();
    
    float getYaw();
    
    float getPitch();
    
    float getHealth();
    
    float getSpeed();
    
    float getWidth();
    
    InterpolationMode getBounds();
}
