/*
 * Sorts ModelLayerType objects by getValue, largest first, after casting the raw Object arguments.
 */
package unnamed;

import java.util.Comparator;

class ValueComparator2
  implements Comparator
{
  final OptionPickerScreen screen;
  
  ValueComparator2(OptionPickerScreen screen)
  {
    this.screen = screen;
  }
  
  public int compareByValue(ModelLayerType a, ModelLayerType b)
  {
    // Values 5 and 3 give -1, so 5 sorts first; ties give 1.
    return a.getValue() > b.getValue() ? -1 : 1;
  }
  
  @Override
  public int compare(Object a, Object b)
  {
    return compareByValue((ModelLayerType) a, (ModelLayerType) b);
  }
}
