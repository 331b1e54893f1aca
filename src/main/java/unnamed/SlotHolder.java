/*
 * Holds a ClassRef, a class and an array of FieldAccessor objects, one for each index, built in
 * the constructor. When the context reports valid and the class is non-null, the array gets size
 * entries, each created with its own index; otherwise slots stays null. getSlot returns null for
 * an index outside the array.
 */
package unnamed;

public class SlotHolder {
   public ClassRef context;
   public Class entityClass;
   public int count;
   public FieldAccessor[] slots;

   public SlotHolder(ClassRef context, Class entityClass, int size) {
      int[] markers = ClassRef.getMarkers();
      this.context = context;
      this.entityClass = entityClass;
      if (context.isValid() && entityClass != null) {
         this.slots = new FieldAccessor[size];

         int index = 0;
         // The flag only decides whether the bound is checked before the first slot is filled.
         boolean checkFirst = markers != null;
         while(true) {
            if (checkFirst) {
               if (index >= this.slots.length) {
                  // The constructor ends here once every index from 0 to size - 1 holds an
                  // accessor, whichever value the flag started with.
                  return;
               }

               checkFirst = false;
            } else {
               this.slots[index] = new FieldAccessor(context, entityClass, index);
               index++;
               checkFirst = true;
            }
         }
      }
   }

   public ClassRef getContext() {
      return this.context;
   }

   public Class getEntityClass() {
      return this.entityClass;
   }

   public int getCount() {
      return this.count;
   }

   public FieldAccessor getSlot(int index) {
      // A negative index or one at or past the length yields null rather than an exception.
      return index >= 0 && index < this.slots.length ? this.slots[index] : null;
   }
}
