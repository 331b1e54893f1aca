package unnamed;

public enum OperatingSystem {
    LINUX, OSX, SOLARIS, UNKNOWN, WINDOWS;
}
