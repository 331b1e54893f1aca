/*
 * Holds a major.minor.patch version with an optional suffix and can pack it into one integer or
 * format it as text.
 */
package unnamed;

public class Version {
  public int major;
  public int minor;
  public int patch;
  public String suffix;

  public Version(int major, int minor) {
    this(major, minor, 0);
  }

  public Version(int major, int minor, int patch) {
    this(major, minor, patch, null);
  }

  public Version(int major, int minor, int patch, String suffix) {
    this.major = major;
    this.minor = minor;
    this.patch = patch;
    this.suffix = suffix;
  }

  public int getMajor() {
    return this.major;
  }

  public int getMinor() {
    return this.minor;
  }

  public int getPatch() {
    return this.patch;
  }

  /**
   * A two-digit minor drops patch: 1.12.2 gives 112. A two-digit patch becomes 9: 1.8.12 gives
   * 189, the same as 1.8.9.
   */
  public int toNumeric() {
    int num = 0;

    if (this.minor > 9) {
      num = this.major * 100 + this.minor;
    } else if (this.patch > 9) {
      num = this.major * 100 + this.minor * 10 + 9;
    } else {
      num = this.major * 100 + this.minor * 10 + this.patch;
    }

    return num;
  }

  @Override
  public String toString() {
    // The suffix is appended with no separator, so 1.2.3 with "-rc" prints 1.2.3-rc.
    return this.suffix == null ? this.major + "." + this.minor + "." + this.patch : this.major + "." + this.minor + "." + this.patch + this.suffix;
  }
}
