/*
 * Declares no members of its own beyond those inherited from Ticking.
 */
package unnamed;

public interface StructureType extends Ticking
{
}
