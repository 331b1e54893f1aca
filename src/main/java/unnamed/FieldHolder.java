/*
 * Holds one reflective Field and returns it through FieldProvider.
 */
package unnamed;

import java.lang.reflect.Field;

public class FieldHolder
  implements FieldProvider
{
  public Field field;
  
  public FieldHolder(Field field)
  {
    this.field = field;
  }
  
  @Override
  public Field getField()
  {
    return this.field;
  }
}
