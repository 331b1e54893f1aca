package unnamed;

/** Which entities an entity-detecting block reacts to. */
public enum DetectorTarget {
   everything,
   mobs,
   players
}
