package unnamed;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseRecord extends ProfileBase
{
    public static final SimpleDateFormat DATE_FORMAT;
    private static final String[] STRINGS;
    private static final String KEY_NAME;
    protected final Date startDate;
    protected final String name;
    protected final Date endDate;
    protected final String description;
    
    public BaseRecord(final Object serviceSelector, final Date startDate, final String name, final Date endDate, final String description) {
        super(serviceSelector);
        this.startDate = ((startDate == null) ? new Date() : startDate);
        this.name = ((name == null) ? BaseRecord.STRINGS[5] : name);
        this.endDate = endDate;
        this.description = ((description == null) ? BaseRecord.STRINGS[2] : description);
    }
    
    protected BaseRecord(final Object token, final JsonObject dateStr) {
        super(token, dateStr);
        Date start;
        try {
            final Date parsedStart = dateStr.has(BaseRecord.STRINGS[4]) ? BaseRecord.DATE_FORMAT.parse(dateStr.get(BaseRecord.STRINGS[11]).getAsString()) : new Date();
            start = parsedStart;
        }
        catch (ParseException exc) {
            start = new Date();
        }
        this.startDate = start;
        this.name = (dateStr.has(BaseRecord.STRINGS[0]) ? dateStr.get(BaseRecord.STRINGS[12]).getAsString() : BaseRecord.STRINGS[7]);
        Date end;
        try {
            final Date parsedEnd = dateStr.has(BaseRecord.STRINGS[1]) ? BaseRecord.DATE_FORMAT.parse(dateStr.get(BaseRecord.STRINGS[14]).getAsString()) : null;
            end = parsedEnd;
        }
        catch (ParseException exc) {
            end = null;
        }
        this.endDate = end;
        this.description = (dateStr.has(BaseRecord.STRINGS[3]) ? dateStr.get(BaseRecord.STRINGS[9]).getAsString() : BaseRecord.STRINGS[8]);
    }
    
    public Date getEndDate() {
        return this.endDate;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    @Override
    boolean isAnonymous() {
        return (this.endDate == null) ? false : this.endDate.before(new Date());
    }
    
    @Override
    protected void writeToJson(final JsonObject jo) {
        jo.addProperty(BaseRecord.STRINGS[11], BaseRecord.DATE_FORMAT.format(this.startDate));
        jo.addProperty(BaseRecord.STRINGS[12], this.name);
        jo.addProperty(BaseRecord.STRINGS[14], (this.endDate == null) ? BaseRecord.STRINGS[13] : BaseRecord.DATE_FORMAT.format(this.endDate));
        jo.addProperty(BaseRecord.STRINGS[9], this.description);
    }
    
    // Builds the string table from the encoded data.
    static {
        final String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int length = "".length();
        char chunkLength = '\u0006';
        int index = -1;
    outer:
        while (true) {
            int key = 116;
            ++index;
            String chunk = data.substring(index, index + chunkLength);
            int stage = -1;
            while (true) {
                final String value = xorDecode(key, xorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            break;
                        }
                        STRINGS = decoded;
                        KEY_NAME = BaseRecord.STRINGS[6];
                        DATE_FORMAT = new SimpleDateFormat(BaseRecord.STRINGS[10]);
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((index += chunkLength) < length) {
                            chunkLength = data.charAt(index);
                            continue outer;
                        }
                        data = "";
                        length = "".length();
                        chunkLength = '\u0007';
                        index = -1;
                        break;
                }
                key = 24;
                ++index;
                chunk = data.substring(index, index + chunkLength);
                stage = 0;
            }
        }
    }
    
    private static char[] xorChars(String ofType) {
        final char[] array = ofType.toCharArray();
        if (array.length < 2) {
            array[0] ^= '}';
        }
        return array;
    }
    
    private static String xorDecode(final int key, final char[] chars) {
        final int length = chars.length;
        int index = 0;
        while (length > index) {
            final char c = chars[index];
            int mask = 0;
            switch (index % 7) {
                case 0: {
                    mask = 46;
                    break;
                }
                case 1: {
                    mask = 89;
                    break;
                }
                case 2: {
                    mask = 108;
                    break;
                }
                case 3: {
                    mask = 89;
                    break;
                }
                case 4: {
                    mask = 64;
                    break;
                }
                case 5: {
                    mask = 23;
                    break;
                }
                default: {
                    mask = 125;
                    break;
                }
            }
            chars[index] = (char)(c ^ (key ^ mask));
            ++index;
        }
        return new String(chars).intern();
    }
}
