package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

class GenericListType implements ParameterizedType
{
    public Type[] getActualTypeArguments()
    {
        return new Type[] { ProfileEntry.class };
    }

    public Type getRawType()
    {
        return List.class;
    }

    public Type getOwnerType()
    {
        return null;
    }
}
