package unnamed;

/**
 * A stronghold piece type that may be placed only as often as its limit allows.
 */
class LimitedStructureType extends SpawnLimit {

    LimitedStructureType(Class type, int weight, int limit) {
        super(type, weight, limit);
    }
}
