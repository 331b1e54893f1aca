/*
 * Groups boxes under an id. containsPoint tests a point against the boxes in array order, and
 * getBoxValues gathers each box's value into a new array.
 */
package unnamed;

public class HitboxGroup {
  public int id;
  public BlockMatch[] boxes;

  public HitboxGroup(int id, BlockMatch[] boxes) {
    this.id = id;
    this.boxes = boxes;
  }

  public int getId() {
    return id;
  }

  public boolean containsPoint(int x, int y) {
    String[] sharedChoices = ChoiceSetting.getSharedChoices();
    int n = 0;
    boolean checkBounds = sharedChoices == null;

    while (true) {
      if (checkBounds) {
        if (n >= boxes.length) {
          return false;
        }
        checkBounds = false;
        continue;
      }
      // Returns at the first box that contains the point, so later boxes are not tested.
      if (this.boxes[n].contains(x, y)) {
        return true;
      }
      ++n;
      checkBounds = true;
    }
  }

  public int[] getBoxValues() {
    int[] values = new int[boxes.length];
    String[] sharedChoices = ChoiceSetting.getSharedChoices();
    int i = 0;
    boolean checkBounds = sharedChoices == null;

    while (true) {
      if (checkBounds) {
        if (i >= values.length) {
          return values;
        }
        checkBounds = false;
        continue;
      }
      // Index i pairs values[i] with boxes[i], so the result keeps the length and order of boxes.
      values[i] = this.boxes[i].getValue();
      ++i;
      checkBounds = true;
    }
  }
}
