package unnamed;

import java.util.Iterator;
import java.util.List;

public class AverageFunction extends ProviderEntry {

    public AverageFunction(String label) {
        super(label);
    }

    @Override
    public int getScore(List group) {
        float total = 0.0f;
        int staticCounter = ComponentRegistry.getStaticCounter();
        Iterator iterator = group.iterator();
        // with a non-zero counter the first element is read before any hasNext() check
        boolean skipCheck = staticCounter != 0;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;
            AbstractPlayer player = (AbstractPlayer)iterator.next();
            total += player.getHealth() + player.getAbsorptionAmount();
        }
        if (group.size() > 0) {
            total /= (float)group.size();
        }
        return MathHelper2.ceilInt(total);
    }

    private static final String label = xorDecode(127, toCharBuffer3(""));

	@Override
	public boolean isReadOnly() {
		return true;
	}
	private static char[] toCharBuffer3(String str) {
        char[] buf = str.toCharArray();
        if (buf.length < 2) {
            buf[0] ^= '\u000b';
        }
        return buf;
    }
	
    private static String xorDecode(int key, char[] buf) {
        int mask;        
        char[] data = buf;
        int len = data.length;
        int offset = 0;
        while (len > offset) {
            switch (offset % 7) {
                case 0: {
                    mask = 95;
                    break;
                }
                case 1: {
                    mask = 63;
                    break;
                }
                case 2: {
                    mask = 72;
                    break;
                }
                case 3: {
                    mask = 61;
                    break;
                }
                case 4: {
                    mask = 48;
                    break;
                }
                case 5: {
                    mask = 11;
                    break;
                }
                default: {
                    mask = 11;
                    break;
                }
            }
            data[offset] = (char)((char)key ^ data[offset] ^ (char)mask);
            ++offset;
        }
        return new String(buf).intern();
    }
}
