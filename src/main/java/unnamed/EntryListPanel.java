package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class EntryListPanel extends BaseRenderer implements ActionHandler3 {

    private List entries = Lists.newArrayList();
    private static final String[] strings;

    // decodes the class's string table from two encoded chunk sequences
    static {
        String[] decrypted = new String[14];
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0003';
        int position = -1;

        outer:
        while (true) {
            int key = 83;
            position++;
            String chunk = encoded.substring(position, position + chunkLength);
            int stage = -1;

            while (true) {
                String decryptedString = decrypt(key, toXorChars(chunk));

                switch (stage) {
                    case 0:
                        decrypted[index++] = decryptedString;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            break;
                        }
                        strings = decrypted;
                        break outer;
                    default:
                        decrypted[index++] = decryptedString;
                        if ((position += chunkLength) < length) {
                            chunkLength = encoded.charAt(position);
                            continue outer;
                        }
                        encoded = "";
                        length = encoded.length();
                        chunkLength = '\f';
                        position = -1;
                        break;
                }

                key = 124;
                position++;
                chunk = encoded.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

    public EntryListPanel() {
        super(strings[6]);
    }

    @Override
    public void render(RenderEntity renderEntity) {

        int[] cache = StatsScreen.getCache2();
        GlyphTextRenderer fontRenderer = renderEntity.getFontRenderer();

        GL11.glTranslated((double)-150.0f, (double)-50.0f, 0.0);
        this.drawColoredRect(0.0, -24.0, 2.0, 300, 2, 0.75f, 0.22265625f, 0.16796875f, 1.0f);
        this.drawColoredRect(0.0, -22.0, 2.0, 300, 20, 0.0f, 0.0f, 0.0f, 0.5f);
        GL11.glPushMatrix();
        GL11.glScaled((double)1.5, (double)1.5, (double)1.5);
        fontRenderer.drawStringIfEnabled(strings[13], 55, -12, -1);
        GL11.glPopMatrix();
        int tablePos = 0;

        // without a cache the first row is drawn before the bound is checked
        int checkBounds;
        if (cache == null) {
            checkBounds = 0;
        } else {
            checkBounds = 1;
        }

        while (true) {
            if (checkBounds != 0) {
                if (tablePos >= this.entries.size()) {
                    return;
                }
                checkBounds = 0;
                continue;
            }
            GridCell gridCell = (GridCell)this.entries.get(tablePos);
            fontRenderer.drawStringIfEnabled(strings[12] + (tablePos + 1) + strings[11] + (gridCell.getState() != null ? strings[10] + (int)gridCell.getState().getX() + strings[7] + (int)gridCell.getState().getY() + strings[0] + (int)gridCell.getState().getZ() : strings[9]), 3, 1 + tablePos * 31, -1);
            fontRenderer.drawStringIfEnabled(strings[2] + gridCell.getColumn() + "" , 3, tablePos * 31 + 10, -1);
            boolean bl = gridCell.getRow() > 1;
            fontRenderer.drawStringIfEnabled(strings[5] + (bl ? "" : "") + strings[4] + gridCell.getRow(), 3, tablePos * 31 + 19, -1);
            this.drawColoredRect(0.0, tablePos * 31 - 1, 2.0, 300, 30, 0.0f, 0.0f, 0.0f, 0.5f);
            ++tablePos;
            checkBounds = 1;
        }
    }

    @Override
    public void handle(JsonStore jsonStore) {

        int[] cache = StatsScreen.getCache2();
        this.entries.clear();
        int column = 1;

        // without a cache the first entry is read before the bound is checked
        int checkBounds;
        if (cache == null) {
            checkBounds = 0;
        } else {
            checkBounds = 1;
        }

        while (true) {
            if (checkBounds != 0) {
                if (column >= 3) {
                    return;
                }
                checkBounds = 0;
                continue;
            }
            int columnNumber = (int)jsonStore.getDouble(strings[3] + column);
            int rowNumber = (int)jsonStore.getDouble(strings[8] + column);
            NamedVector namedVector = PositionSerializer.decodeDoublePosition(jsonStore.getString(strings[1] + column));
            GridCell gridCell = new GridCell(this);

            gridCell.setColumn(columnNumber);
            gridCell.setState(namedVector);
            gridCell.setRow(rowNumber);
            entries.add(gridCell);
            ++column;
            checkBounds = 1;
        }
    }

    private static char[] toXorChars(String keyString) {

        char[] chars = keyString.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 7;
        }

        return chars;
    }

    private static String decrypt(int key, char[] chars) {

        int length = chars.length;
        int loopIndex = 0;

        while (length > loopIndex) {

            char charCode = chars[loopIndex];
            int mask;

            switch (loopIndex % 7) {
                case 0:
                    mask = 72;
                    break;
                case 1:
                    mask = 70;
                    break;
                case 2:
                    mask = 15;
                    break;
                case 3:
                    mask = 17;
                    break;
                case 4:
                    mask = 99;
                    break;
                case 5:
                    mask = 33;
                    break;
                default:
                    mask = 7;
                    break;
            }

            chars[loopIndex] = (char)(charCode ^ (key ^ mask));

            ++loopIndex;
        }

        return new String(chars).intern();
    }
}
