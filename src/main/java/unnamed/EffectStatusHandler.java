package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EffectStatusHandler implements ActionHandler3 {
    private static final String[] strings;

    static {
        String[] tempArray = new String[8];
        int currentIndex = 0;
        String encoded = "";
        int encryptedSeed = "".length();
        char character = '\u0006';
        int secondCounter = -1;

        outer:
        while (true) {
            int key = 8;
            secondCounter++;
            String encryptedData = encoded.substring(secondCounter, secondCounter + character);

            for (int mode = -1; ; ) {
                String decoded = unscrambleString(key, decode(encryptedData));
                switch (mode) {
                    case 0:
                        tempArray[currentIndex++] = decoded;
                        if ((secondCounter += character) < encryptedSeed) {
                            character = encoded.charAt(secondCounter);
                            break;
                        }
                        break outer;

                    default:
                        tempArray[currentIndex++] = decoded;
                        if ((secondCounter += character) < encryptedSeed) {
                            character = encoded.charAt(secondCounter);
                            continue outer;
                        }
                        // Continue with the second encoded block
                        encoded = "";
                        encryptedSeed = "".length();
                        character = '\u0003';
                        secondCounter = -1;
                        break;
                }
                key = 94;
                secondCounter++;
                encryptedData = encoded.substring(secondCounter, secondCounter + character);
                mode = 0;
            }
        }
        strings = tempArray;
    }

    @Override
    public void handle(JsonStore event) {
        boolean flag = TextureSource.isActive();
        int type = (int) event.getDouble(strings[0]);
        if (type == 0) {
            ModelLayerType source = event.getString(strings[3]) == null ? null : ModelLayerType.valueOf(event.getString(strings[4]));
            List effects = (List) event.get(strings[5]);
            Minecraft.getInstance().displayScreen(new OptionPickerScreen(effects, source));
        }

        if (type == 1) {
            Iterator iterator = ((Map) event.get(strings[6])).entrySet().iterator();
            // With the flag set, the first entry is read without checking hasNext()
            if (flag || iterator.hasNext()) {
                do {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    TextureSource source = entry.getValue() == null ? null : TextureSource.valueOf((String) entry.getValue());
                    if (entry.getValue() == null) {
                        Minecraft.getInstance().getTextureSources().remove(entry.getKey());
                        if (!flag) {
                            continue;
                        }
                    }
                    Minecraft.getInstance().getTextureSources().put((String) entry.getKey(), source);
                } while (iterator.hasNext());
            }
        }

        if (type == 2) {
            String effect = event.getString(strings[1]);
            TextureSource source = event.getString(strings[7]) == null ? null : TextureSource.valueOf(event.getString(strings[2]));
            if (source == null) {
                Minecraft.getInstance().getTextureSources().remove(effect);
                if (!flag) {
                    return;
                }
            }
            Minecraft.getInstance().getTextureSources().put(effect, source);
        }
    }

    // Decrypt string
    private static char[] decode(String value) {
        char[] stringChars = value.toCharArray();
        if (stringChars.length < 2) {
            stringChars[0] ^= 67;
        }
        return stringChars;
    }

    private static String unscrambleString(int key, char[] chars) {
        int[] magicNumbers = {51, 98, 35, 85, 55, 38, 67};

        int len = chars.length;
        for (int step = 0; step < len; step++) {
            chars[step] ^= key ^ magicNumbers[step % magicNumbers.length];
        }
        return new String(chars).intern();
    }
}
