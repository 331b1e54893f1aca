/*
 * Converts a named point to and from the text form x:y:z:name. The two decoders differ only in
 * whether they parse the coordinates as int or double.
 */
package unnamed;

public class PositionSerializer {
  public static String toIntegerString(NamedVector point) {
    return String.valueOf(point.getX()) + ":" + point.getY() + ":" + point.getZ() + ":" + point.getName();
  }

  public static NamedVector decodeIntPosition(String encoded) {
    try {
      // Only a missing field gives null. "1:2:3" splits into three parts, so args[3] throws and is
      // caught. A non-numeric coordinate throws NumberFormatException, which is not caught. A name
      // holding a colon is cut short: "1:2:3:a:b" yields the name "a".
      String[] args = encoded.split(":");
      String x = args[0];
      String y = args[1];
      String z = args[2];
      String name = args[3];
      return new NamedVector(name, Integer.parseInt(x), Integer.parseInt(y), Integer.parseInt(z));
    } catch (ArrayIndexOutOfBoundsException e) {
      return null;
    }
  }


  public static String encodePosition(NamedVector point) {
    return String.valueOf(point.getX()) + ":" + point.getY() + ":" + point.getZ() + ":" + point.getName();
  }

  public static NamedVector decodeDoublePosition(String encoded) {
    try {
      String[] args = encoded.split(":");
      String x = args[0];
      String y = args[1];
      String z = args[2];
      String name = args[3];
      return new NamedVector(name, Double.parseDouble(x), Double.parseDouble(y), Double.parseDouble(z));
    } catch (ArrayIndexOutOfBoundsException e) {
      return null;
    }
  }
}
