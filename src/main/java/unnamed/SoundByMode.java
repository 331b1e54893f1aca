package unnamed;

public class SoundByMode extends SoundBase {

    public static final String[] idleSounds;
    public static final String[] hurtSounds;

    static {
        // two packed runs of length-prefixed chunks: the first decoded with key 56, the second with key 22
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int length = packed.length();
        char chunkLength = '\u0003';
        int pos = -1;
        int key = 56;
        boolean secondRun = false;
        while (true) {
            pos++;
            decoded[count++] = xorDecode(key, toXorChars(packed.substring(pos, pos + chunkLength)));
            if ((pos += chunkLength) < length) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (secondRun) {
                break;
            }
            packed = "";
            length = packed.length();
            chunkLength = '\u0007';
            pos = -1;
            key = 22;
            secondRun = true;
        }
        idleSounds = new String[]{decoded[4], decoded[5], decoded[3]};
        hurtSounds = new String[]{decoded[1], decoded[2], decoded[0]};
    }

    public SoundByMode(String name, String deathSound, int mode) {
        super(name, SoundByMode.idleSounds, deathSound, SoundByMode.hurtSounds, mode);
    }

    @Override
    public String getSound() {
        return this.isCalm() ? ResourceLoader.getLabel() : (this.isAlert() ? ResourceLoader.getTitle() : (this.isAggressive() ? ResourceLoader.getSubtitle() : super.getSound()));
    }

    public boolean isCalm() {
        return this.getMode() == 0;
    }

    public boolean isAlert() {
        return this.getMode() == 1;
    }


    public boolean isAggressive() {
        return this.getMode() == 2;
    }

    private static char[] toXorChars(final String text){final char[] chars=text.toCharArray();if(chars.length<2){chars[0]^=56;}return chars;}

    private static String xorDecode(int key,char[]chars){int length=chars.length,mask=key,i=0;while(length>i){chars[i]^=mask^switch(i%7){case 1->74;case 2->115;case 3->81;case 4->86;case 5->19;case 0->51;default->56;};++i;length=chars.length;mask=key;}return new String(chars).intern();}
}
