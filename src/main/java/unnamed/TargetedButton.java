/*
 * Button that carries a ChoiceSetting target, given in the constructor and returned by getTarget;
 * all other arguments pass straight to ButtonWidget2.
 */
package unnamed;

public class TargetedButton extends ButtonWidget2 {
    public ChoiceSetting target = null;

    public TargetedButton(int id, int x, int y, int width, int height, ChoiceSetting target, String text) {
        super(id, x, y, width, height, text);
        this.target = target;
    }

    public ChoiceSetting getTarget() {
        return this.target;
    }
}
