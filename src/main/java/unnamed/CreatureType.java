package unnamed;

/** The kinds of creatures that the world spawns, each with its own spawn list in a biome. */
public enum CreatureType {
   monster,
   creature,
   ambient,
   waterCreature
}
