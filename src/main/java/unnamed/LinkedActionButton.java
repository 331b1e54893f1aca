/*
 * A button that also acts as a ModelProvider, returning through getModel the GameOption it was
 * built with; the public target field starts as that action but can be reassigned on its own.
 */
package unnamed;

public class LinkedActionButton extends ActionButton implements ModelProvider
{
    public GameOption target = null;
    
    public LinkedActionButton(int id, int x, int y, GameOption action, String text)
    {
        super(id, x, y, action, text);
        this.target = action;
    }

    @Override
    public GameOption getModel()
    {
        return target;
    }
    
}
