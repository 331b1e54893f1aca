package unnamed;

import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The names under which structure starts and pieces are saved: a saved one is made again from its name's class.
 */
public class PacketRegistry {

    private static final Logger LOGGER = LogManager.getLogger();
    private static final Map<String, Class> classByAlias = new HashMap<>();
    private static final Map<Class, String> aliasByClass = new HashMap<>();

    /** The starts of the structure generators, each under its class's name, and the pieces of each structure. */
    static {
        for (Class start : new Class[] {ScatteredStart.class, BiomeChunkGenerator.class, MazeStart.class, StructureGenerator5.class, CorridorStart.class}) {
            registerAlias(start, start.getSimpleName());
        }
        RegistryNames.registerEntities();
        StructureGenerator2.registerPieceTypes();
        StructureGenerator3.registerAll();
        StructureGenerator4.registerTypes();
        StructureRegistry.registerEntities();
    }

    public static void registerAlias(Class type, String alias) {
        classByAlias.put(alias, type);
        aliasByClass.put(type, alias);
    }

    public static String aliasOf(Object value) {
        return aliasByClass.get(value.getClass());
    }

    /** Makes the start or piece that the tag holds, or null where its name has no class. */
    public static Object readPacket(NBTTagCompound tag, World2 world) {
        Class type = classByAlias.get(tag.getString("id"));
        if (type == null) {
            LOGGER.warn("Skipping structure with id " + tag.getString("id"));
            return null;
        }
        Object value;
        try {
            value = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("Failed to create structure with id " + tag.getString("id"), e);
            return null;
        }
        if (value instanceof StructureStart2) {
            ((StructureStart2) value).readFromNbt(world, tag);
        } else {
            ((StructurePiece) value).readNbt(world, tag);
        }
        return value;
    }
}
