/*
 * A named thread whose body is the given server's run method.
 */
package unnamed;

class TaskThread extends Thread {
    final GameServer task;
    private static final String decodedValue = decodeString(42, toXorChars(""));

    TaskThread(GameServer task, String name) {
        super(name);
        this.task = task;
    }

    @Override
    public void run() {
        // The server code runs on this thread only when start is called; calling run directly
        // executes it on the caller's thread.
        this.task.run();
    }

    private static char[] toXorChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= '>';
        }
        return chars;
    }

    private static String decodeString(int seed, char[] chars) {
        for (int length = chars.length, index = 0; length > index; ++index) {
            chars[index] ^= seed ^ "Fn;MD~>".charAt(index % 7);
        }
        return new String(chars).intern();
    }
}
