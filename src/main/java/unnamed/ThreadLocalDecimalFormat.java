package unnamed;

import java.text.DecimalFormat;

/** Each thread's own format of the seconds under a minute, to one decimal. */
class ThreadLocalDecimalFormat extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return new DecimalFormat("0.0");
    }
}
