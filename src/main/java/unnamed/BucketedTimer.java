package unnamed;

import java.util.concurrent.atomic.AtomicReference;

class BucketedTimer {
    private AtomicReference[] buckets = new AtomicReference[100];

    public BucketedTimer() {
        for (int i = 0; i < 100; ++i) {
            this.buckets[i] = new AtomicReference(new RunningAverage(0L, 0, 0.0, null));
        }
    }

    public void addToBucket(int index, long amount) {
        if (index < 0 || index >= 100) {
            return;
        }
        try {
            RunningAverage current;
            RunningAverage updated;
            do {
                current = (RunningAverage) this.buckets[index].get();
                updated = current.add(amount);
            } while (!this.buckets[index].compareAndSet(current, updated));
        } catch (Exception exception) {
            if (TrafficStats.getLogger().isDebugEnabled()) {
                TrafficStats.getLogger().debug(TrafficStats.getMarker(), keys[1] + index, (Throwable) exception);
            }
        }
    }

    public long totalDuration() {
        long total = 0;
        int[] indices = Packet2.getIndices();
        int index = 0;
        int checkBound = indices != null ? 0 : 1;
        while (checkBound != 0 ? index < 100 : true) {
            if (checkBound != 0) {
                checkBound = 0;
                continue;
            }
            total += ((RunningAverage) this.buckets[index].get()).getSum();
            ++index;
            checkBound = 1;
        }
        return total;
    }

    public long totalCount() {
        long total = 0;
        int[] indices = Packet2.getIndices();
        int index = 0;
        int checkBound = indices != null ? 0 : 1;
        while (checkBound != 0 ? index < 100 : true) {
            if (checkBound != 0) {
                checkBound = 0;
                continue;
            }
            total += (long) ((RunningAverage) this.buckets[index].get()).getCount();
            ++index;
            checkBound = 1;
        }
        return total;
    }

    public VersionedId slowestBucket() {
        int bestIndex = -1;
        int[] indices = Packet2.getIndices();
        RunningAverage best = new RunningAverage(-1L, -1, 0.0, null);
        int index = 0;
        int checkBound = indices != null ? 0 : 1;
        while (checkBound != 0 ? index < 100 : true) {
            RunningAverage current;
            if (checkBound != 0) {
                checkBound = 0;
                continue;
            }
            if (RunningAverage.sumOf(current = (RunningAverage) this.buckets[index].get()) > RunningAverage.sumOf(best)) {
                bestIndex = index;
                best = current;
            }
            ++index;
            checkBound = 1;
        }
        return new VersionedId(bestIndex, best);
    }

    public VersionedId busiestBucket() {
        int bestIndex = -1;
        int[] indices = Packet2.getIndices();
        RunningAverage best = new RunningAverage(-1L, -1, 0.0, null);
        int index = 0;
        int checkBound = indices != null ? 0 : 1;
        while (checkBound != 0 ? index < 100 : true) {
            RunningAverage current;
            if (checkBound != 0) {
                checkBound = 0;
                continue;
            }
            if (RunningAverage.countOf(current = (RunningAverage) this.buckets[index].get()) > RunningAverage.countOf(best)) {
                bestIndex = index;
                best = current;
            }
            ++index;
            checkBound = 1;
        }
        return new VersionedId(bestIndex, best);
    }

    public VersionedId bucket(int index) {
        return index >= 0 && index < 100 ? new VersionedId(index, (RunningAverage) this.buckets[index].get()) : null;
    }

    public void record(int index, long amount) {
        this.addToBucket(index, amount);
    }

    public long getTotal() {
        return this.totalDuration();
    }

    public long getCount() {
        return this.totalCount();
    }

    public VersionedId getHistory() {
        return this.slowestBucket();
    }

    public VersionedId getSnapshot() {
        return this.busiestBucket();
    }

    public VersionedId getAt(int index) {
        return this.bucket(index);
    }

    private static final String key;

    // Decodes the class's string table
    static {
        String[] decoded = new String[2];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char partLength = '\u000b';
        int pos = -1;
        while (true) {
            pos++;
            String value = decodeChars(127, toXorChars(blob.substring(pos, pos + partLength)));
            decoded[count++] = value;
            if ((pos += partLength) >= blobLength) {
                break;
            }
            partLength = blob.charAt(pos);
        }
        keys = decoded;
        key = BucketedTimer.keys[0];
    }

    private static char[] toXorChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 2);
        }
        return chars;
    }

    private static String decodeChars(int n, char[] keyChars) {
        for (int i = keyChars.length, j = 0, k = n; i > j; i = i, k = k, j++) {
            switch (j % 7) {
                case 0: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 117);
                    break;
                }
                case 1: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 109);
                    break;
                }
                case 2: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 83);
                    break;
                }
                case 3: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 80);
                    break;
                }
                case 4: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 77);
                    break;
                }
                case 5: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 119);
                    break;
                }
                default: {
                    keyChars[j] = (char) (keyChars[j] ^ k ^ 2);
                }
            }
        }
        return new String(keyChars).intern();
    }

    private static final String[] keys;
}
