package unnamed;

/** A ranked entry of the lobby's results: its rank (x), its score (y) and the name it stands for. */
public class LabelledPosition {
    private int x;
    private int y;
    private String label;

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
