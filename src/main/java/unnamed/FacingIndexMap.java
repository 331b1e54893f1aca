/*
 * Maps each Direction constant to a number from 1 to 6, indexed by the constant's ordinal. Each
 * assignment has its own try, so a constant that is missing at run time raises NoSuchFieldError
 * and leaves only its own slot at 0; it does not stop class initialisation.
 */
package unnamed;

public class FacingIndexMap
{
    public static final int[] directionIndex;
    
    static {
        // Sized from the enum when the class loads, so there is one slot per constant; EAST's
        // slot, for example, holds 5.
        directionIndex = new int[Direction.values().length];
        try {
            FacingIndexMap.directionIndex[Direction.DOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            FacingIndexMap.directionIndex[Direction.UP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            FacingIndexMap.directionIndex[Direction.NORTH.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            FacingIndexMap.directionIndex[Direction.SOUTH.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            FacingIndexMap.directionIndex[Direction.EAST.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            FacingIndexMap.directionIndex[Direction.WEST.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
    }
}
