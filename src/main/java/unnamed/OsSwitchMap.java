package unnamed;

/** The case numbers that the platform switch gives each operating system: Windows, macOS, Linux; the others take the default. */
class OsSwitchMap {
    static final int[] platformOrdinals = new int[OperatingSystem.values().length];

    static {
        platformOrdinals[OperatingSystem.WINDOWS.ordinal()] = 1;
        platformOrdinals[OperatingSystem.OSX.ordinal()] = 2;
        platformOrdinals[OperatingSystem.LINUX.ordinal()] = 3;
    }
}
