/*
 * Collects Gson adapter registrations and a command map, and builds a Gson from the adapters. The
 * constructor publishes itself as the static instance and builds once, so adapters registered
 * later take effect only when buildGson is called again. A rebuild starts from a fresh configured
 * builder, adds the hierarchy adapters and then the type adapters, and replaces the stored Gson.
 * ListenerBuilder's flag and Entity's counters are read and updated along the way.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GsonRegistry {

    private Gson gson;
    private static GsonRegistry instance;
    private HashMap classAdapters = new HashMap();
    private HashMap typeAdapters;
    private HashMap commands;
    private List items;

    public GsonRegistry() {

        int flag = ListenerBuilder.getFlag();
        this.commands = new HashMap();
        this.items = Lists.newArrayList();
        // The most recently constructed registry replaces any earlier one as the static instance.
        instance = this;
        this.typeAdapters = new HashMap();
        this.classAdapters = new HashMap();
        this.buildGson();

        if (flag == 0) {
            int counter = Entity.getSecondaryCounter();
            Entity.setCounter(++counter);
        }
    }

    public void registerTypeAdapter(Type type, Object adapter) {
        // putIfAbsent keeps the first adapter for a type; later registrations for the same type
        // are ignored.
        this.typeAdapters.putIfAbsent(type, adapter);
    }

    public void registerHierarchyAdapter(Class type, Object adapter) {
        this.classAdapters.putIfAbsent(type, adapter);
    }

    public void registerCommand(String name, ActionHandler3 command) {
        // Names are lowercased, so "Foo" and "foo" collide and the first one stays; lookups in
        // getCommands must use lowercase keys.
        this.commands.putIfAbsent(name.toLowerCase(), command);
    }

    public void buildGson() {

        int flag = ListenerBuilder.getFlag();
        GsonBuilder builder = this.createBuilder();
        Iterator iterator = this.classAdapters.entrySet().iterator();

        // without the flag the first entry is taken before hasNext is checked
        int checkNext;
        if (flag == 0) {
            checkNext = 0;
        } else {
            checkNext = 1;
        }

        while(true) {
            // After each entry, checkNext is set to 1 so hasNext is tested; once the hierarchy map
            // is exhausted, control moves on to the type adapters.
            if (checkNext != 0) {
                if (!iterator.hasNext()) {
                    Iterator typeIterator = this.typeAdapters.entrySet().iterator();
                    int checkTypeNext;
                    if (flag == 0) {
                        checkTypeNext = 0;
                    } else {
                        checkTypeNext = 1;
                    }

                    while(true) {
                        if (checkTypeNext != 0) {
                            if (!typeIterator.hasNext()) {
                                // The Gson is created only after both maps are drained, replacing
                                // the previously stored one.
                                this.gson = builder.create();
                                if (Entity.getSecondaryCounter() == 0) {
                                    ListenerBuilder.setFlag(++flag);
                                }
                                return;
                            }
                            checkTypeNext = 0;
                            continue;
                        }

                        Map.Entry typeEntry = (Map.Entry)typeIterator.next();
                        builder.registerTypeAdapter((Type)typeEntry.getKey(), typeEntry.getValue());
                        checkTypeNext = 1;
                    }
                }
                checkNext = 0;
                continue;
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            // A hierarchy adapter also applies to subclasses of its key class.
            builder.registerTypeHierarchyAdapter((Class)entry.getKey(), entry.getValue());
            checkNext = 1;
        }
    }

    private GsonBuilder createBuilder() {

        // The builder pretty-prints, skips HTML escaping, writes nulls, and excludes transient
        // (128) and volatile (64) fields.
        return (new GsonBuilder())
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .serializeNulls()
                .excludeFieldsWithModifiers(new int[]{128, 64})
                .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
    }

    public Gson getGson() {
        return this.gson;
    }

    public static GsonRegistry getInstance() {
        return instance;
    }

    /**
     * Returns the live map, so callers' changes show up in the registry.
     */
    public HashMap getCommands() {
        return this.commands;
    }

    public List getItems() {
        return this.items;
    }
}
