package unnamed;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DummyListEntry extends ReorderableEntry
{
    private static final Logger logger = LogManager.getLogger();
    private final ResourceProvider store = ArrayUtils2.getPackRepository().defaultPack;
    private final ResourceLocation registration;
    private static final String[] strings96;
    private static final String title;
    
    
    
    public DummyListEntry(final ResourcePackScreen resourcepacklist) {
        super(resourcepacklist);
        DynamicTexture texture;
        try {
            texture = new DynamicTexture(this.store.readImage());
        }
        catch (IOException e) {
            texture = TextureUploader.texture;
        }
        this.registration = ArrayUtils2.getTextureManager().createTicket(DummyListEntry.strings96[0], texture);
    }
    
    @Override
    protected String getDisplayName() {
        try {
            final TargetBinding binding = (TargetBinding)this.store.loadTexture(ArrayUtils2.getPackRepository().context, DummyListEntry.strings96[8]);
            if (binding != null) {
                return binding.getTarget().getLegacyText();
            }
        }
        catch (JsonParseException jsonparseexception) {
            DummyListEntry.logger.error(DummyListEntry.strings96[6], (Throwable)jsonparseexception);
        }
        catch (IOException ioexception) {
            DummyListEntry.logger.error(DummyListEntry.strings96[1], (Throwable)ioexception);
        }
        return new StringBuilder().append(ChatColor.RED).append(DummyListEntry.strings96[5]).append(DummyListEntry.strings96[4]).append(DummyListEntry.strings96[2]).toString();
    }
    
    @Override
    protected boolean canMoveToFront() {
        return false;
    }
    
    @Override
    protected boolean canMoveToBack() {
        return false;
    }
    
    @Override
    protected boolean canMoveUp() {
        return false;
    }
    
    @Override
    protected boolean canMoveDown() {
        return false;
    }
    
    @Override
    protected String getTooltip() {
        return DummyListEntry.strings96[7];
    }
    
    @Override
    protected void performAction() {
        ArrayUtils2.getTextureManager().bindTexture(this.registration);
    }
    
    @Override
    protected boolean isEnabled() {
        return false;
    }
    
    // decodes the string table from two packed chunks
    static {
        final String[] decoded = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int offset = -1;
        outer:
        while (true) {
            int key = 103;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                final String value = assembleText(key, prepareChars(chunk));
                switch (stage) {
                    case 0: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings96 = decoded;
                        title = DummyListEntry.strings96[3];
                        break outer;
                    }
                    default: {
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0007';
                        offset = -1;
                        break;
                    }
                }
                key = 109;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }
    
    private static char[] prepareChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x55;
        }
        return chars;
    }
    
    private static String assembleText(final int key, final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final int mask;
            switch (i % 7) {
                case 0: {
                    mask = 80;
                    break;
                }
                case 1: {
                    mask = 28;
                    break;
                }
                case 2: {
                    mask = 27;
                    break;
                }
                case 3: {
                    mask = 79;
                    break;
                }
                case 4: {
                    mask = 29;
                    break;
                }
                case 5: {
                    mask = 65;
                    break;
                }
                default: {
                    mask = 85;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
}
