/*
 * Splits a list into pages of pageSize items and returns the items of a window of consecutive
 * pages that starts at pageIndex. The constructor computes the page count once. nextPage clamps
 * against that stored count, so computePageCount has to be run again after the items or the page
 * size change. Both walks go through the whole list and start a new page each time the running
 * count reaches pageSize.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class PagedList {

    private List items;
    private int pageIndex = 0;
    private int pageCount = 0;
    private int windowSpan;
    private int pageSize = 0;

    public PagedList(List items, int windowSpan, int pageSize) {
        int flag = Stateful.getFlagValue();

        this.items = items;
        // The span is stored minus one because the window test is inclusive at both ends: an
        // argument of 2 keeps pages pageIndex and pageIndex + 1.
        this.windowSpan = windowSpan - 1;
        this.pageSize = pageSize;
        this.computePageCount();
        if (Entity.getFlag() != 0) {
            Stateful.setVersion(flag + 1);
        }
    }

    public void setItemsCopy(List items) {
        // Copies the list, so later changes to the caller's list are not seen; the page count is
        // not recomputed here.
        this.items = Lists.newArrayList(items);
    }

    /**
     * Counts page breaks rather than pages, so the stored value is the index of the last page.
     * With 10 items and pageSize 4, breaks happen before items 5 and 9, so pageCount is 2 for
     * pages 0, 1 and 2.
     */
    public void computePageCount() {
        int v = Stateful.getFlagValue();
        int count = 0;
        int pages = 0;
        Iterator iterator = this.items.iterator();
        // when set, the iterator is checked for a further item before the next one is taken
        boolean processed = v == 0;

        while (true) {
            if (processed) {
                if (!iterator.hasNext()) {
                    this.pageCount = pages;
                    return;
                }
                processed = false;
                continue;
            }
            iterator.next();
            if (count == this.pageSize) {
                count = 0;
                ++pages;
            }

            ++count;
            processed = true;
        }
    }

    /**
     * Walks every item, tracking which page it falls on, and keeps only those inside the window.
     * With 10 items, pageSize 4, pageIndex 1 and a stored span of 1, it returns items 5 through
     * 10.
     */
    public List getWindowItems() {
        List items = Lists.newArrayList();
        int count = 0;
        int v = Stateful.getVersion();
        int pageIndex = 0;
        Iterator iterator = this.items.iterator();
        // when set, the iterator is checked for a further item before the next one is taken
        boolean processed = v != 0;

        while (true) {
            if (processed) {
                if (!iterator.hasNext()) {
                    return items;
                }
                processed = false;
                continue;
            }

            Object item = iterator.next();
            if (count == this.pageSize) {
                count = 0;
                ++pageIndex;
            }

            if (pageIndex >= this.pageIndex && pageIndex <= this.pageIndex + this.windowSpan) {
                items.add(item);
            }

            ++count;
            processed = true;
        }
    }

    public void nextPage() {
        // Lets pageIndex reach pageCount itself, which is the last page index and not one past it.
        if (this.pageIndex < this.pageCount) {
            ++this.pageIndex;
        }
    }

    public void previousPage() {
        if (this.pageIndex > 0) {
            --this.pageIndex;
        }
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getWindowSpan() {
        return this.windowSpan;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setItems(List items) {
        // Keeps the caller's list by reference and leaves pageCount unchanged.
        this.items = items;
    }

    public void setPageIndex(int pageIndex) {
        // Not clamped; nextPage and previousPage are the only methods that keep the index within
        // 0..pageCount.
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setWindowSpan(int windowSpan) {
        // Takes the already decremented form, the same value that getWindowSpan returns, not the
        // count passed to the constructor.
        this.windowSpan = windowSpan;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
