package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class TypedValueStore {
 private static final HashMap typeCodes;
 private final Map entries;
 private boolean changed;
 private boolean pristine;
 private final Entity owner;
 private ReadWriteLock lock;
 private static final String tagName;
 private static final String[] strings;

 static {
  final String[] decoded = new String[8];
  int count = 0;
  String packed = "";
  int packedLength = packed.length();
  char chunkLength = '\u001b';
  int offset = -1;
  int key = 58;
  boolean lastBlock = false;
  // each chunk is prefixed by its length; two packed blocks use different keys
  while (true) {
   ++offset;
   final String chunk = packed.substring(offset, offset + chunkLength);
   decoded[count++] = decodeString(key, splitChars(chunk));
   offset += chunkLength;
   if (offset < packedLength) {
    chunkLength = packed.charAt(offset);
    continue;
   }
   if (lastBlock) {
    break;
   }
   packed = "";
   packedLength = packed.length();
   chunkLength = '\u000b';
   offset = -1;
   key = 66;
   lastBlock = true;
  }
  strings = decoded;
  tagName = TypedValueStore.strings[6];
  typeCodes = new HashMap();
  TypedValueStore.typeCodes.put(Byte.class, 0);
  TypedValueStore.typeCodes.put(Short.class, 1);
  TypedValueStore.typeCodes.put(Integer.class, 2);
  TypedValueStore.typeCodes.put(Float.class, 3);
  TypedValueStore.typeCodes.put(String.class, 4);
  TypedValueStore.typeCodes.put(ItemStack.class, 5);
  TypedValueStore.typeCodes.put(BlockPos3.class, 6);
 }

 public TypedValueStore(final Entity owner) {
  this.entries = new HashMap();
  this.pristine = true;
  this.lock = new ReentrantReadWriteLock();
  this.owner = owner;
 }

 public void setValue(final int id, final Object value) {
  final Integer typeCode = (Integer) TypedValueStore.typeCodes.get(value.getClass());
  try {
   if (typeCode == null) {
    throw new IllegalArgumentException(TypedValueStore.strings[3] + value.getClass());
   }
  }
  catch (IllegalArgumentException ex) {
   throw unwrap(ex);
  }
  try {
   if (id > 31) {
    throw new IllegalArgumentException(TypedValueStore.strings[5] + id + TypedValueStore.strings[2] + 31 + "");
   }
  }
  catch (IllegalArgumentException ex2) {
   throw unwrap(ex2);
  }
  try {
   if (this.entries.containsKey(id)) {
    throw new IllegalArgumentException(TypedValueStore.strings[1] + id + "");
   }
  }
  catch (IllegalArgumentException ex3) {
   throw unwrap(ex3);
  }
  final TypedEntry typedEntry = new TypedEntry(typeCode, id, value);
  this.lock.writeLock().lock();
  this.entries.put(id, typedEntry);
  this.lock.writeLock().unlock();
  this.pristine = false;
 }

 public void setIntValue(final int id, final int type) {
  final TypedEntry typedEntry = new TypedEntry(type, id, null);
  this.lock.writeLock().lock();
  this.entries.put(id, typedEntry);
  this.lock.writeLock().unlock();
  this.pristine = false;
 }

 public byte getByte(final int id) {
  return (Byte) this.getEntry(id).getValue();
 }

 public short getShort(final int id) {
  return (Short) this.getEntry(id).getValue();
 }

 public int getInt(final int id) {
  return (Integer) this.getEntry(id).getValue();
 }

 public float getFloat(final int id) {
  return (Float) this.getEntry(id).getValue();
 }

 public String getString(final int id) {
  return (String) this.getEntry(id).getValue();
 }

 public ItemStack getObject(final int id) {
  return (ItemStack) this.getEntry(id).getValue();
 }

 private TypedEntry getEntry(final int id) {
  this.lock.readLock().lock();
  TypedEntry entry;
  try {
   entry = (TypedEntry) this.entries.get(id);
  }
  catch (Throwable t) {
   final CrashReport report = CrashReport.wrap(t, TypedValueStore.strings[0]);
   report.addSection(TypedValueStore.strings[4]).addDetail(TypedValueStore.strings[7], Integer.valueOf(id));
   throw new ReportedException(report);
  }
  this.lock.readLock().unlock();
  return entry;
 }

 public void updateValue(final int id, final Object value) {
  final TypedEntry entry = this.getEntry(id);
  try {
   if (ObjectUtils.notEqual(value, entry.getValue())) {
    entry.setValue(value);
    this.owner.markChanged(id);
    entry.setDirty(true);
    this.changed = true;
   }
  }
  catch (IllegalArgumentException ex) {
   throw unwrap(ex);
  }
 }

 public void markDirty(final int id) {
  TypedEntry.markDirty(this.getEntry(id), true);
  this.changed = true;
 }

 public boolean hasChanges() {
  return this.changed;
 }

 public static void writeList(final List list, final PacketBuffer packetBuffer) throws IOException {
  final int flag = CreatureEntity.getDebugFlag();
  if (list != null) {
   final Iterator iterator = list.iterator();
   // with a non-zero flag the first entry is written before hasNext is checked
   boolean checkNext = flag == 0;
   while (true) {
    if (checkNext) {
     if (!iterator.hasNext()) {
      break;
     }
     checkNext = false;
    }
    else {
     writeEntry(packetBuffer, (TypedEntry) iterator.next());
     checkNext = true;
    }
   }
  }
  packetBuffer.writeByte(127);
 }

 public List collectChanged() {
  ArrayList list = null;
  if (this.changed) {
   this.lock.readLock().lock();
   final Iterator iterator = this.entries.values().iterator();
   while (true) {
    if (!iterator.hasNext()) {
     this.lock.readLock().unlock();
     break;
    }
    final TypedEntry typedEntry = (TypedEntry) iterator.next();
    if (!typedEntry.isDirty()) {
     continue;
    }
    typedEntry.setDirty(false);
    if (list == null) {
     list = new ArrayList<>();
    }
    list.add(typedEntry);
   }
  }
  this.changed = false;
  return list;
 }

 public void writeAll(final PacketBuffer packetBuffer) throws IOException {
  this.lock.readLock().lock();
  final int flag = CreatureEntity.getRandomSeed();
  final Iterator iterator = this.entries.values().iterator();
  // with a zero flag the first entry is written before hasNext is checked
  boolean checkNext = flag != 0;
  while (true) {
   if (checkNext) {
    if (!iterator.hasNext()) {
     this.lock.readLock().unlock();
     packetBuffer.writeByte(127);
     return;
    }
    checkNext = false;
    continue;
   }
   writeEntry(packetBuffer, (TypedEntry) iterator.next());
   checkNext = true;
  }
 }

 public List getEntries() {
  ArrayList list = null;
  this.lock.readLock().lock();
  final Iterator iterator = this.entries.values().iterator();
  while (true) {
   if (!iterator.hasNext()) {
    this.lock.readLock().unlock();
    return list;
   }
   final TypedEntry typedEntry = (TypedEntry) iterator.next();
   if (list == null) {
    list = new ArrayList<>();
   }
   list.add(typedEntry);
  }
 }

 private static void writeEntry(final PacketBuffer packetBuffer, final TypedEntry typedEntry) throws IOException {
  // a non-zero flag lets each case run on into the next one
  final boolean fallThrough = CreatureEntity.getDebugFlag() != 0;
  final int header = (typedEntry.getType() << 5 | typedEntry.getId() & 0x1F) & 0xFF;
  packetBuffer.writeByte(header);
  switch (typedEntry.getType()) {
   case 0:
    packetBuffer.writeByte(((Byte) typedEntry.getValue()).byteValue());
    if (!fallThrough) {
     return;
    }
   case 1:
    packetBuffer.writeShort(((Short) typedEntry.getValue()).shortValue());
    if (!fallThrough) {
     return;
    }
   case 2:
    packetBuffer.writeInt((Integer) typedEntry.getValue());
    if (!fallThrough) {
     return;
    }
   case 3:
    packetBuffer.writeFloat((Float) typedEntry.getValue());
    if (!fallThrough) {
     return;
    }
   case 4:
    packetBuffer.writeString((String) typedEntry.getValue());
    if (!fallThrough) {
     return;
    }
   case 5:
    packetBuffer.writeItemStack((ItemStack) typedEntry.getValue());
    if (!fallThrough) {
     return;
    }
   case 6: {
    final BlockPos3 blockPos3 = (BlockPos3) typedEntry.getValue();
    packetBuffer.writeInt(blockPos3.posX);
    packetBuffer.writeInt(blockPos3.posY);
    packetBuffer.writeInt(blockPos3.posZ);
    break;
   }
   default:
    break;
  }
 }

 public static List readEntries(final PacketBuffer packetBuffer) throws IOException {
  ArrayList list = null;
  byte header = packetBuffer.readByte();
  while (header != 127) {
   if (list == null) {
    list = new ArrayList<>();
   }
   final int type = (header & 0xE0) >> 5;
   final int id = header & 0x1F;
   TypedEntry element = null;
   switch (type) {
    case 0:
     element = new TypedEntry(type, id, packetBuffer.readByte());
     break;
    case 1:
     element = new TypedEntry(type, id, packetBuffer.readShort());
     break;
    case 2:
     element = new TypedEntry(type, id, packetBuffer.readInt());
     break;
    case 3:
     element = new TypedEntry(type, id, packetBuffer.readFloat());
     break;
    case 4:
     element = new TypedEntry(type, id, packetBuffer.readString(32767));
     break;
    case 5:
     element = new TypedEntry(type, id, packetBuffer.readItemStack());
     break;
    case 6: {
     final int x = packetBuffer.readInt();
     final int y = packetBuffer.readInt();
     final int z = packetBuffer.readInt();
     element = new TypedEntry(type, id, new BlockPos3(x, y, z));
     break;
    }
    default:
     break;
   }
   list.add(element);
   header = packetBuffer.readByte();
  }
  return list;
 }

 public void applyEntries(final List list) {
  this.lock.writeLock().lock();
  final int flag = CreatureEntity.getRandomSeed();
  final Iterator iterator = list.iterator();
  // with a zero flag the first entry is applied before hasNext is checked
  boolean checkNext = flag != 0;
  while (true) {
   if (checkNext) {
    if (!iterator.hasNext()) {
     this.lock.writeLock().unlock();
     this.changed = true;
     return;
    }
    checkNext = false;
    continue;
   }
   final TypedEntry typedEntry = (TypedEntry) iterator.next();
   final TypedEntry existing = (TypedEntry) this.entries.get(typedEntry.getId());
   if (existing != null) {
    existing.setValue(typedEntry.getValue());
    this.owner.markChanged(typedEntry.getId());
   }
   checkNext = true;
  }
 }

 public boolean isPristine() {
  return this.pristine;
 }

 public void clearChanges() {
  this.changed = false;
 }

 private static char[] splitChars(final String s) {
  final char[] charArray = s.toCharArray();
  if (charArray.length < 2) {
   charArray[0] ^= '5';
  }
  return charArray;
 }

 private static String decodeString(final int key, final char[] array) {
  for (int length = array.length, i = 0; i < length; ++i) {
   final char c = array[i];
   int step = 0;
   switch (i % 7) {
    case 0: {
     step = 40;
     break;
    }
    case 1: {
     step = 100;
     break;
    }
    case 2: {
     step = 38;
     break;
    }
    case 3: {
     step = 30;
     break;
    }
    case 4: {
     step = 16;
     break;
    }
    case 5: {
     step = 85;
     break;
    }
    default: {
     step = 53;
     break;
    }
   }
   array[i] = (char)(c ^ (key ^ step));
  }
  return new String(array).intern();
 }

 private static <T extends Exception> T unwrap(final T t) {
  return t;
 }

 // The names that the entity classes call these by.
 public void addObject(final int id, final Object value) { this.setValue(id, value); }
 public void register(final int id, final Object value) { this.setValue(id, value); }
 public void a(final int id, final Object value) { this.setValue(id, value); }
 public void addObjectByDataType(final int id, final int type) { this.setIntValue(id, type); }
 public void updateObject(final int id, final Object value) { this.updateValue(id, value); }
 public void update(final int id, final Object value) { this.updateValue(id, value); }
 public void updateWatchedObject(final int id, final Object value) { this.updateValue(id, value); }
 public void set(final int id, final Object value) { this.updateValue(id, value); }
 public void b(final int id, final Object value) { this.updateValue(id, value); }
 public void setObjectWatched(final int id) { this.markDirty(id); }
 public byte getWatchableObjectByte(final int id) { return this.getByte(id); }
 public byte getWatchableByte(final int id) { return this.getByte(id); }
 public byte getWatchedByte(final int id) { return this.getByte(id); }
 public int getWatchableObjectInt(final int id) { return this.getInt(id); }
 public int getWatchableInt(final int id) { return this.getInt(id); }
 public int getWatchedInt(final int id) { return this.getInt(id); }
 public int a(final int id) { return this.getInt(id); }
 public float getWatchableObjectFloat(final int id) { return this.getFloat(id); }
 public float getWatchableFloat(final int id) { return this.getFloat(id); }
 public String getWatchableObjectString(final int id) { return this.getString(id); }
 public ItemStack getWatchableObjectItemStack(final int id) { return this.getObject(id); }
 public ItemStack getWatchedItemStack(final int id) { return this.getObject(id); }
 public boolean isDirty() { return this.hasChanges(); }
 public void clearDirty() { this.clearChanges(); }
}
