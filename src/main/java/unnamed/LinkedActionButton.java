package unnamed;

public class LinkedActionButton extends ActionButton implements ModelProvider
{
    public ActionHandler target = null;
    
    public LinkedActionButton(int id, int x, int y, ActionHandler action, String text)
    {
        super(id, x, y, action, text);
        this.target = action;
    }

    @Override
    public ActionHandler getModel()
    {
        return target;
    }
    
}
