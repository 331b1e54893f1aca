package unnamed;

import java.text.DecimalFormat;

/** Each thread's own format of the seconds under a minute in the short form, to two decimals. */
class ThreadLocalDecimalFormat2 extends ThreadLocal {
    @Override
    protected Object initialValue() {
        return new DecimalFormat("0.00");
    }
}
