package unnamed;

/** An entity that a player owns: the owner's name, and the owner when it is in the world. */
public interface Identifiable {
   String getOwnerId();

   CreatureEntity getOwnerEntity();
}
