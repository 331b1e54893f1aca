package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The lobby session's store of the connection profiles that the record list loader reads, and the token
 * whose presence its loop checks to choose its path.
 */
public class Session2 {

    private static final Session2 RECORD_STORE = new Session2();
    private static String token = "";
    private List<ConnectionProfile> records = new ArrayList<>();

    public static String getToken() {
        return token;
    }

    public static Session2 getRecordStore() {
        return RECORD_STORE;
    }

    public void setRecords(List<ConnectionProfile> records) {
        this.records = records;
    }
}
