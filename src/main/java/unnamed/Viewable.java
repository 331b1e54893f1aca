package unnamed;

public interface Viewable
{
    ViewTarget getTarget();
    
    boolean isValid();
    
    int getIndex();
    
    float getYaw();
    
    float getPitch();
    
    float getHealth();
    
    float getSpeed();
    
    float getWidth();
    
    ViewBounds getBounds();
}
