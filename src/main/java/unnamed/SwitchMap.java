package unnamed;

/**
 * The case of each client status in the server's switch on it: the respawn 1, the statistics 2, the achievement of
 * the opened inventory 3.
 */
class SwitchMap {

    static final int[] clientStatus = new int[StatType.values().length];

    static {
        clientStatus[StatType.PERFORM_RESPAWN.ordinal()] = 1;
        clientStatus[StatType.REQUEST_STATS.ordinal()] = 2;
        clientStatus[StatType.OPEN_INVENTORY_ACHIEVEMENT.ordinal()] = 3;
    }
}
