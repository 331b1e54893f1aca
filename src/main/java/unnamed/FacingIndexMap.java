package unnamed;

public class FacingIndexMap
{
    public static final int[] directionIndex;
    
    static {
        directionIndex = new int[DirectionVector.values().length];
        try {
            FacingIndexMap.directionIndex[DirectionVector.DOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            FacingIndexMap.directionIndex[DirectionVector.UP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            FacingIndexMap.directionIndex[DirectionVector.NORTH.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            FacingIndexMap.directionIndex[DirectionVector.SOUTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            FacingIndexMap.directionIndex[DirectionVector.EAST.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            FacingIndexMap.directionIndex[DirectionVector.WEST.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
