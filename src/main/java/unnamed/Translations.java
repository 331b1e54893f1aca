/*
 * Forwards translate calls to a static TranslationLoader, which must be installed via
 * setTranslator before any translate or getTranslationMap call. Otherwise the null translator
 * throws NullPointerException. It also keeps a static providers array, which is null after class
 * load, and a prefix string computed once from decrypt in the static initializer.
 */
package unnamed;

import java.util.Map;

public class Translations {
    private static TranslationLoader translator;

    static void setTranslator(TranslationLoader translator){
        Translations.translator=translator;
    }

    public static String translate(String key, Object[] objects){
        return translator.format(key,objects);
    }

    /**
     * Passes an empty argument array, so format receives no substitution values.
     */
    public static String translate(String key){
        return translate(key, new Object[0]);
    }

    public static Map getTranslationMap(){
        return translator.translations;
    }

    private static Entity[] providers;
    public static void setProviders(Entity[] providers){
        Translations.providers = providers;
    }

    public static Entity[] getProviders(){
        return Translations.providers;
    }

    private static final String prefix;

    static {
        setProviders(null);
        prefix=decrypt(43,toXorChars(""));
        String prefixCopy=prefix;
    }

    /**
     * A single-character input has its char XORed with 123; longer input passes through.
     */
    private static char[] toXorChars(String raw){
        char[] chars=raw.toCharArray();
        if(chars.length<2){
            chars[0]^=123;
        }
        return chars;
    }

    /**
     * XORs each char with the key combined with a mask chosen by index mod 7. For example, index 9
     * uses mask 84. The result is interned.
     */
    private static String decrypt(int key, char[] chars){
        int len=chars.length;
        char[] thisChars=chars;
        int thisKey=key;
        int i=0;

        while(len>i){
            char current=thisChars[i];
            int mask;
            switch(i%7){
                case 0:
                    mask=62;
                    break;
                case 1:
                    mask=121;
                    break;
                case 2:
                    mask=84;
                    break;
                case 3:
                    mask=20;
                    break;
                case 4:
                    mask=61;
                    break;
                case 5:
                    mask=32;
                    break;
                default:
                    mask=123;
                    break;
            }
            thisChars[i]=(char)(current^(thisKey^mask));
            i++;
        }

        return new String(thisChars).intern();
    }
}
