/*
 * Wraps an ArrayList that may hold nulls and keeps a running count of its non-null items, so
 * nonNullSize needs no scan. Each mutator here adjusts that count from what it adds, replaces or
 * removes. compact squeezes out the nulls in place once the list is both longer than its threshold
 * and sparse enough.
 */
package unnamed;

import java.util.ArrayList;

public class SparseList
{
    public ArrayList items = null;
    public int compactThreshold = 0;
    public float loadFactor = 1.0F;
    public int nonNullCount = 0;

    public SparseList()
    {
        this(10, 0.75F);
    }

    public SparseList(int initialCapacity)
    {
        this(initialCapacity, 0.75F);
    }

    public SparseList(int initialCapacity, float loadFactor)
    {
        this.items = new ArrayList(initialCapacity);
        // The starting capacity doubles as the size compact must exceed before it does anything.
        this.compactThreshold = initialCapacity;
        this.loadFactor = loadFactor;
    }

    public void insert(int index, Object element)
    {
        if (element != null)
        {
            ++this.nonNullCount;
        }

        this.items.add(index, element);
    }

    public boolean add(Object element)
    {
        if (element != null)
        {
            ++this.nonNullCount;
        }

        return this.items.add(element);
    }

    public Object set(int index, Object element)
    {
        Object object = this.items.set(index, element);

        // The count changes only when the slot's nullness changes: null to x adds one, x to null
        // removes one.
        if (element != object)
        {
            if (object == null)
            {
                ++this.nonNullCount;
            }

            if (element == null)
            {
                --this.nonNullCount;
            }
        }

        return object;
    }

    public Object remove(int index)
    {
        Object object = this.items.remove(index);

        if (object != null)
        {
            --this.nonNullCount;
        }

        return object;
    }

    public void clear()
    {
        this.items.clear();
        this.nonNullCount = 0;
    }

    public void compact()
    {
        if (this.nonNullCount <= 0 && this.items.size() <= 0)
        {
            this.clear();
        }
        else if (this.items.size() > this.compactThreshold && (float)this.nonNullCount * 1.0F / (float)this.items.size() <= this.loadFactor)
        {
            int i = 0;

            // Copies each non-null item down to slot i, keeping order, so slots 0 to i-1 end up
            // holding exactly the non-nulls.
            for (int j = 0; j < this.items.size(); ++j)
            {
                Object object = this.items.get(j);

                if (object != null)
                {
                    if (j != i)
                    {
                        this.items.set(i, object);
                    }

                    ++i;
                }
            }

            // Trims the tail from the end, so each removal takes the last index and nothing
            // shifts.
            for (int k = this.items.size() - 1; k >= i; --k)
            {
                this.items.remove(k);
            }
        }
    }

    public boolean contains(Object element)
    {
        return this.items.contains(element);
    }

    public Object get(int index)
    {
        return this.items.get(index);
    }

    public boolean isEmpty()
    {
        return this.items.isEmpty();
    }

    public int size()
    {
        return this.items.size();
    }

    public int nonNullSize()
    {
        return this.nonNullCount;
    }
}
