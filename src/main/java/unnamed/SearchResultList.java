package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchResultList extends ScrollableList
{
    private Minecraft minecraft;
    private SaveSlotScreen owner;
    private int selectedSlot;
    private static int[] cachedIds;
    private static final String[] messageParts;
    
    static {
        final String[] decoded = new String[4];
        int index = 0;
        final int[] ids = new int[4];
        String packed = "";
        int length = "".length();
        setCachedIds(ids);
        char chunkLength = '\u0003';
        int pos = -1;
        int key = 43;
        boolean lastPart = false;
        while (true) {
            ++pos;
            final String chunk = packed.substring(pos, pos + chunkLength);
            decoded[index++] = decodeSearchString(key, xorSearchChars(chunk));
            if ((pos += chunkLength) < length) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            length = "".length();
            chunkLength = '\u001d';
            pos = -1;
            key = 122;
            lastPart = true;
        }
        messageParts = decoded;
    }
    
    public SearchResultList(final SaveSlotScreen owner) {
        super(Minecraft.getInstance(), owner.width, owner.height, 48, owner.height - 48, 24);
        this.minecraft = Minecraft.getInstance();
        this.selectedSlot = -1;
        this.owner = owner;
    }
    
    @Override
    protected int getCount() {
        return this.getFilteredEntries().size();
    }
    
    @Override
    protected boolean isSelected(final int index) {
        return this.selectedSlot == index;
    }
    
    public int getSelected() {
        return this.selectedSlot;
    }
    
    @Override
    protected int getContentHeight() {
        return this.getCount() * 24;
    }
    
    @Override
    protected void preDraw() {
    }
    
    @Override
    protected void elementClicked(final int selectedSlot, final boolean doubleClick, final int mouseX, final int mouseY) {
        this.selectedSlot = selectedSlot;
        if (doubleClick) {
            this.minecraft.refresh();
            final ServerEntry serverEntry = (ServerEntry)this.getFilteredEntries().get(this.selectedSlot);
            this.minecraft.player.sendMessage(new NamedCopyable(new StringBuilder(SearchResultList.messageParts[2]).append(serverEntry.getName()).append(" ").append(this.owner.getName()).append(" ").append(serverEntry.getIp()).append(" ").append(serverEntry.getVersion()).append(SearchResultList.messageParts[0]).toString()));
            this.minecraft.player.sendChatMessage(new StringBuilder().append(serverEntry.getName()).append(" ").append(this.owner.getName()).append(" ").append(serverEntry.getIp()).append(" ").append(serverEntry.getVersion()).toString());
        }
    }
    
    public ArrayList getFilteredEntries() {
        final int[] ids = getCachedIds();
        final String query = this.owner.getInputText();
        if (query.isEmpty()) {
            return Registry2.getEntries();
        }
        final ArrayList<ServerEntry> list = new ArrayList<ServerEntry>();
        final Iterator iterator = Registry2.getEntries().iterator();
        // without cached ids the first entry is read before checking hasNext
        boolean checkNext = ids != null;
        while (true) {
            if (checkNext && !iterator.hasNext()) {
                return list;
            }
            final ServerEntry serverEntry = (ServerEntry)iterator.next();
            if (serverEntry.getVersion().toLowerCase().contains(query.toLowerCase())) {
                list.add(serverEntry);
            }
            checkNext = true;
        }
    }
    
    @Override
    protected void drawSlot(final int index, final int x, final int y, final int entryHeight, final VertexBatch vertexBatch, final int mouseX, final int mouseY) {
        if (this.getFilteredEntries().isEmpty()) {
            return;
        }
        final ServerEntry serverEntry = (ServerEntry)this.getFilteredEntries().get(index);
        this.owner.drawString(this.owner.getFontRenderer(), serverEntry.getVersion(), x + 2, y, 16777215);
        this.owner.drawString(this.owner.getFontRenderer(), new StringBuilder(SearchResultList.messageParts[3]).append(serverEntry.getIp()).append(SearchResultList.messageParts[1]).append(serverEntry.getName()).toString(), x + 2, y + 12, 7829367);
    }
    
    public static void setCachedIds(final int[] ids) {
        SearchResultList.cachedIds = ids;
    }
    
    public static int[] getCachedIds() {
        return SearchResultList.cachedIds;
    }
    
    private static char[] xorSearchChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= 0x30;
        }
        return charArray;
    }
    
    private static String decodeSearchString(int key, final char[] array) {
        for (int length = array.length, j = 0; j < length; ++j) {
            char c = array[j];
            int mask;
            switch (j % 7) {
                case 0: {
                    mask = 43;
                    break;
                }
                case 1: {
                    mask = 72;
                    break;
                }
                case 2: {
                    mask = 62;
                    break;
                }
                case 3: {
                    mask = 13;
                    break;
                }
                case 4: {
                    mask = 15;
                    break;
                }
                case 5: {
                    mask = 51;
                    break;
                }
                default: {
                    mask = 48;
                    break;
                }
            }
            c ^= (char)(key ^ mask);
            array[j] = c;
        }
        return new String(array).intern();
    }
}
