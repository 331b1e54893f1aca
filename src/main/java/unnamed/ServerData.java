package unnamed;

public class ServerData {
  public String name;
  public String address;
  public String description;
  public String subtitle;
  public String label;
  public long lastPing;
  public int protocolVersion = 5;
  public String defaultValue = lookupKeys[4];
  public boolean selected;
  public long pingMillis;
  public String statusText;
  private ServerResourceMode state = ServerResourceMode.PROMPT;
  private String iconData;
  private boolean locked;
  private static final String[] lookupKeys;
  private static final String lookupKey;

  public ServerData(String name, String address) {
    this.name = name;
    this.address = address;
  }

  public ServerData(String name, String address, boolean locked) {
    this(name, address);
    this.locked = locked;
  }

  public NBTTagCompound toNbt() {
    NBTTagCompound compound = new NBTTagCompound();
    compound.setString(lookupKeys[6], this.name);
    String[] strings = SharedStrings.getAll();
    compound.setString(lookupKeys[7], this.address);

    if (this.iconData != null) {
      compound.setString(lookupKeys[9], this.iconData);
    }

    if ((getState() == ServerResourceMode.ENABLED)) {
      compound.setBoolean(lookupKeys[1], true);
      if (strings != null) {
        return compound;
      }
    }
    if (getState() == ServerResourceMode.DISABLED) {
      compound.setBoolean(lookupKeys[0], false);
    }

    return compound;
  }

  public ServerResourceMode getState() {
    return this.state;
  }

  public void setState(ServerResourceMode state) {
    this.state = state;
  }

  public static ServerData fromNbt(NBTTagCompound compound) {
    String[] strings = SharedStrings.getAll();
    ServerData data = new ServerData(compound.getString(lookupKeys[5]), compound.getString(lookupKeys[3]));


    if ((compound.hasTagOfType(lookupKeys[2], 8))) {
      data.setIconData(compound.getString(lookupKeys[2]));
    }

    if (compound.hasTagOfType(lookupKeys[0], 1)) {
      if (compound.getBoolean(lookupKeys[0])) {
        data.setState(ServerResourceMode.ENABLED);
        if (strings != null) {
          return data;
        }
      }
      data.setState(ServerResourceMode.DISABLED);
      if (strings != null) {
        return data;
      }
    }
    data.setState(ServerResourceMode.PROMPT);

    return data;
  }

  public String getIconData() {
    return this.iconData;
  }

  public void setIconData(String iconData) {
    this.iconData = iconData;
  }

  public void copyFrom(ServerData other) {
    this.address = other.address;
    this.name = other.name;
    setState(other.getState());
    this.iconData = other.iconData;
  }

  public boolean isLocked() {
    return locked;
  }

  private static char[] toCharArray(String encoded) {
    char[] toReturn = encoded.toCharArray();

    if (toReturn.length < 2) {
      toReturn[0] = (char) (toReturn[0] ^ 57);
    }

    return toReturn;
  }

  private static String decryptString(int seed, char[] encodedArr) {
    for (int k = encodedArr.length, i = 0, j = seed; k > i; ++i) {
      final char temp = encodedArr[i];
      final int switchArg = i % 7;
      int key = 0;
      switch (switchArg) {
        case 0: {
          key = 55;
          break;
        }
        case 1: {
          key = 25;
          break;
        }
        case 2: {
          key = 42;
          break;
        }
        case 3: {
          key = 125;
          break;
        }
        case 4: {
          key = 87;
          break;
        }
        case 5: {
          key = 7;
          break;
        }
        default:
          key = 57;
          break;
      }

      encodedArr[i] = (char) (temp ^ (j ^ key));
    }

    return new String(encodedArr).intern();
  }

  static {
    String[] decoded = new String[10];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u000e';
    int index = -1;
    outer: while (true) {
      int seed = 25;
      index++;
      String chunk = data.substring(index, index + chunkLength);
      int stage = -1;
      while (true) {
        String value = decryptString(seed, toCharArray(chunk));
        switch (stage) {
          case 0:
            decoded[count++] = value;
            if ((index += chunkLength) < dataLength) {
              chunkLength = data.charAt(index);
              break;
            }
            lookupKeys = decoded;
            lookupKey = lookupKeys[8];
            break outer;
          default:
            decoded[count++] = value;
            if ((index += chunkLength) < dataLength) {
              chunkLength = data.charAt(index);
              continue outer;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u000b';
            index = -1;
            break;
        }
        seed = 55;
        index++;
        chunk = data.substring(index, index + chunkLength);
        stage = 0;
      }
    }
  }
}
