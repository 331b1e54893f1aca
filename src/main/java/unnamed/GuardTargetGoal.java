package unnamed;

public class GuardTargetGoal extends AiGoal {
    private Villager entity;
    private static final String label18 = xorDecodeString(75, toXorChars30(""));

    static {
        String cached = label18;
    }

    public GuardTargetGoal(Villager entity) {
        this.entity = entity;
        this.setFlags(5);
    }

    @Override
    public boolean canUse() {
        if (!entity.isAlive()) {
            return false;
        } else if (entity.isInWater()) {
            return false;
        } else if (!entity.onGround) {
            return false;
        } else if (entity.isDead) {
            return false;
        } else {
            AbstractPlayer customer = entity.getCurrent();

            if (customer == null) {
                return false;
            } else {
                return entity.getDistanceSqToEntity((Entity) customer) > 16.0D ? false : customer.moveController instanceof Container;
            }
        }
    }

    @Override
    public void start()
    {
        entity.getNavigator().clearPath();
    }

    @Override
    public void stop()
    {
        entity.setCurrent((AbstractPlayer) null);
    }

    private static char[] toXorChars30(String str) {
        char[] encodedChars = str.toCharArray();

        if (encodedChars.length < 2) {
            encodedChars[0] = (char) (encodedChars[0] ^ 15);
        }

        return encodedChars;
    }

    private static String xorDecodeString(int key, char[] encodedChars) {
        String decoded;
        int i = 0;

        while (encodedChars.length > i) {
            int parity = i % 7;
            char decodedChar = encodedChars[i];

            char keyChar;

            switch (parity) {
                case 0:
                    keyChar = '?';
                    break;
                case 1:
                    keyChar = ')';
                    break;
                case 2:
                    keyChar = '\u001d';
                    break;
                case 3:
                    keyChar = 'k';
                    break;
                case 4:
                    keyChar = 'j';
                    break;
                case 5:
                    keyChar = 'N';
                    break;
                default:
                    keyChar = '\u000f';
                    break;
            }

            encodedChars[i] = (char) (decodedChar ^ key ^ keyChar);
            i++;
        }

        decoded = new String(encodedChars);
        decoded = decoded.intern();

        return decoded;
    }
}
