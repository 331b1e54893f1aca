/*
 * Builds a registry of weighted pools keyed by resource location from JSON files found in every
 * resource domain, and forwards playback, volume and listener calls to a SoundManager it owns.
 * visit clears the registry and walks each domain's listing, parsing each file into a map whose
 * entries go through put. put reuses or creates a pool and adds one supplier per item. get and
 * pickRandom then read that registry. Lookup strings come from the static initialiser, and a
 * static tag field changes how the loops in visit, put and pickRandom and the switch in put
 * proceed.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModelLoader implements Visitor, Updatable
{
	private static final Logger logger;
	private static final Gson gson;
	private static final ParameterizedType mapType;
	public static final TargetPoint defaultSpec;
	/**
	 * Maps each resource location to its WeightedPool; cleared at the start of every visit and
	 * filled by put.
	 */
	private final KeyedRegistry registry = new KeyedRegistry();
	/**
	 * Created in the constructor with this loader passed in; most public methods below only
	 * forward to it.
	 */
	private final SoundManager manager;
	/**
	 * Used by put to check that each item's file can be opened; visit reads listings from the
	 * source passed to it instead, which need not be this one.
	 */
	private final ResourceSource resourceManager;
	private static final String resourceKey;
	/**
	 * Static and shared by every instance; set to null during class initialisation, and while it
	 * stays null each loop in visit, put and pickRandom tests hasNext before every step.
	 */
	private static String tag;
	/**
	 * Holds the eleven decoded strings in decoding order, so each index used below is fixed by
	 * that order.
	 */
	private static final String[] strings;

	/**
	 * Decodes two blocks of chunks into strings, then assigns the remaining static finals. The
	 * first chunk's length is the initial chunkLength, and the character just after each chunk
	 * gives the length of the next.
	 */
	static
    {
        String[] decoded = new String[11];
        int count = 0;
        setTag(null);
        String data = "";
        int length = "".length();
        char chunkLength = '1';
        int position = -1;

        decode:
        while (true)
        {
            // The first block is decoded with key 95 and stage -1, so its chunks all go through
            // the default branch.
            int key = 95;
            ++position;
            String chunk = data.substring(position, position + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decryptString(key, toXorChars(chunk));

                switch (stage)
                {
                    // Stage 0 is reached only for the second block, decoded with key 91.
                    case 0:
                        decoded[count++] = value;

                        if ((position += chunkLength) < length)
                        {
                            chunkLength = data.charAt(position);
                            break;
                        }

                        // Runs once, after the last chunk of the second block; strings is assigned
                        // before resourceKey and defaultSpec index into it.
                        strings = decoded;
                        resourceKey = strings[10];
                        logger = LogManager.getLogger();
                        // Player values in the parsed JSON maps are read through
                        // GroupDeserializer.
                        gson = new GsonBuilder().registerTypeAdapter(Player.class, new GroupDeserializer()).create();
                        mapType = new MapTypeToken();
                        // A default target built from one decoded string, with both scales zero
                        // and the flag false.
                        defaultSpec = new TargetPoint(new ResourceLocation(strings[3]), 0.0D, 0.0D, false);
                        break decode;

                    default:
                        decoded[count++] = value;

                        if ((position += chunkLength) < length)
                        {
                            chunkLength = data.charAt(position);
                            // Still inside the first block: restarts the outer loop, which reads
                            // the next chunk with key 95.
                            continue decode;
                        }

                        // switch to the second block of encoded strings
                        data = "";
                        length = "".length();
                        chunkLength = '\u0019';
                        position = -1;
                        break;
                }

                // Reached only after the first block runs out; from here every chunk uses key 91
                // and stage 0 until the second block is exhausted.
                key = 91;
                ++position;
                chunk = data.substring(position, position + chunkLength);
                stage = 0;
            }
        }
    }

	/**
	 * The manager receives this loader so it can call back into it; the source is kept for the
	 * file checks in put.
	 */
	public ModelLoader(ResourceSource source, GameSettings settings)
	{
		this.resourceManager = source;
		this.manager = new SoundManager(this, settings);
	}

	@Override
	public void visit(ResourceSource source)
    {
        this.manager.reload();
        String tag = getTag();
        // Cleared before loading so pools from a previous reload do not survive; repeated keys
        // from later files reach put and either extend or rebuild a pool.
        this.registry.clear();
        Iterator domains = source.getKeys().iterator();

        // with a non-null tag every loop runs its body once before checking hasNext
        for (boolean skipCheck = tag != null; skipCheck || domains.hasNext(); skipCheck = false)
        {
            String domain = (String)domains.next();

            try
            {
                Iterator files = source.listResources(new ResourceLocation(domain, strings[7])).iterator();

                for (boolean skipFileCheck = tag != null; skipFileCheck || files.hasNext(); skipFileCheck = false)
                {
                    ResourceLookup file = (ResourceLookup)files.next();

                    try
                    {
                        // Each file is parsed as a map from entry name to Player, using the shared
                        // Gson and mapType.
                        Iterator mapEntries = ((Map)gson.fromJson(new InputStreamReader(file.openStream()), mapType)).entrySet().iterator();

                        for (boolean skipEntryCheck = tag != null; skipEntryCheck || mapEntries.hasNext(); skipEntryCheck = false)
                        {
                            Map.Entry mapEntry = (Map.Entry)mapEntries.next();
                            // Keys are relative names and the domain supplies the namespace, so
                            // the same key in two domains yields two separate pools.
                            this.put(new ResourceLocation(domain, (String)mapEntry.getKey()), (Player)mapEntry.getValue());
                        }
                    }
                    catch (RuntimeException e)
                    {
                        logger.warn(strings[5], e);
                    }
                }
            }
            catch (IOException e)
            {
                // domains without a readable resource list are skipped
            }
        }
    }

	/**
	 * Chooses the pool for location, then adds one entry per item of accessor. An existing pool is
	 * extended only when accessor.isEnabled() is false; otherwise a fresh pool with both values
	 * 1.0 and accessor's target is created and registered.
	 */
	private void put(ResourceLocation location, Player accessor)
    {
    	String tag = getTag();
        WeightedPool pool;

        resolved:
        {
            if (this.registry.hasEntry(location) && !accessor.isEnabled())
            {
                pool = (WeightedPool)this.registry.get(location);

                // With a null tag the existing pool is kept; a non-null tag continues on and
                // registers a new pool anyway.
                if (tag == null)
                {
                    break resolved;
                }
            }

            logger.debug(strings[4], new Object[] {location});
            pool = new WeightedPool(location, 1.0D, 1.0D, accessor.getTarget());
            this.registry.register(pool);
        }

        Iterator entries = accessor.getItems().iterator();

        for (boolean skipCheck = tag != null; skipCheck || entries.hasNext(); skipCheck = false)
        {
            DisplayConfig entry = (DisplayConfig)entries.next();
            String name = entry.getName();
            ResourceLocation entryLocation = new ResourceLocation(name);
            String namespace = name.contains("") ? entryLocation.getNamespace() : location.getNamespace();
            Object created;

            // The entry type's ordinal is remapped through ResourceTypeOrdinalMap: 1 builds a
            // file-backed supplier, 2 a StatValueSource, and any other value throws.
            switch (ResourceTypeOrdinalMap.resourceTypeOrdinals[entry.getType().ordinal()])
            {
                case 1:
                    // The file path is the item's path placed between two decoded strings, in the
                    // resolved namespace.
                    ResourceLocation file = new ResourceLocation(namespace, strings[6] + entryLocation.getPath() + strings[8]);

                    try
                    {
                        // Only checks that the resource can be opened; the returned value is
                        // discarded.
                        this.resourceManager.getResource(file);
                    }
                    catch (FileNotFoundException e)
                    {
                        logger.warn(strings[0], new Object[] {file, location});
                        // A missing file skips just this item; the pool keeps its other entries.
                        continue;
                    }
                    catch (IOException e)
                    {
                        logger.warn(strings[2] + file + strings[9] + location, e);

                        // With a null tag any other read error also skips the item; otherwise the
                        // supplier is still created.
                        if (tag == null)
                        {
                            continue;
                        }
                    }

                    // Wraps the checked file in a TargetPoint with the item's scales and flag,
                    // weighted by getLevel.
                    created = new StackSupplier(new TargetPoint(file, entry.getScaleY(), entry.getScaleX(), entry.isEnabled()), entry.getLevel());

                    // Only a null tag ends this case here; a non-null tag lets control continue
                    // into case 2.
                    if (tag == null)
                    {
                        break;
                    }

                case 2:
                    created = new StatValueSource(this, namespace, entry);

                    // As in case 1, a non-null tag lets control continue into the default branch.
                    if (tag == null)
                    {
                        break;
                    }

                default:
                    throw new IllegalStateException(strings[1]);
            }

            pool.addEntry((WeightedEntry)created);
        }
    }

	/**
	 * Returns the pool that put registered for location during the last visit.
	 */
	public WeightedPool get(ResourceLocation location)
	{
		return (WeightedPool)this.registry.get(location);
	}

	public void setDifficultyVolume(OptionCategory category, float volume)
	{
		this.manager.setCategoryVolume(category, volume);
	}

	public void playSound(Viewable sound)
	{
		this.manager.playSound(sound);
	}

	/**
	 * Resumes everything the manager has paused, the counterpart of clear.
	 */
	public void flush()
	{
		this.manager.resumeAll();
	}

	/**
	 * Makes the same call as release: both fade the sound out.
	 */
	public void detach(Viewable sound)
	{
		this.manager.fadeOutSound(sound);
	}

	/**
	 * Stops every source; applyForPhase calls this when master volume drops to zero or below.
	 */
	public void refresh()
	{
		this.manager.stopAllSources();
	}

	public void apply(AbstractPlayer player, float partialTicks)
	{
		this.manager.updateListener(player, partialTicks);
	}

	/**
	 * Unloads the manager only; the registry of pools is left as it is.
	 */
	public void reset()
	{
		this.manager.unload();
	}

	@Override
	public void update()
	{
		this.manager.tick();
	}

	public void remove(Viewable sound)
	{
		this.manager.stopSound(sound);
	}

	public void release(Viewable sound)
	{
		this.manager.fadeOutSound(sound);
	}

	public void clear()
	{
		this.manager.pauseAll();
	}

	public void update(Viewable sound, int delay)
	{
		this.manager.delaySound(sound, delay);
	}

	/**
	 * Collects every pool whose category is in categories and returns one at random, or null when
	 * none match. For example, with three matching pools nextInt(3) yields 0, 1 or 2 with equal
	 * chance. A new Random is created on each call.
	 */
	public WeightedPool pickRandom(OptionCategory[] categories)
    {
        ArrayList matches = Lists.newArrayList();
        String tag = getTag();
        Iterator keys = this.registry.keySet().iterator();

        for (boolean skipCheck = tag != null; skipCheck || keys.hasNext(); skipCheck = false)
        {
            ResourceLocation key = (ResourceLocation)keys.next();
            WeightedPool pool = (WeightedPool)this.registry.get(key);

            if (ArrayUtils.contains(categories, pool.getPool()))
            {
                matches.add(pool);
            }
        }

        if (matches.isEmpty())
        {
            return null;
        }

        return (WeightedPool)matches.get((new Random()).nextInt(matches.size()));
    }

	public void applyForPhase(OptionCategory category, float volume)
	{
		// A master volume of zero or below stops all sources first and then still stores the
		// volume; other categories only store it.
		if (category == OptionCategory.MASTER && volume <= 0.0F)
		{
			this.refresh();
		}

		this.manager.setCategoryVolume(category, volume);
	}

	/**
	 * Returns the manager's map of fading sounds directly, with no copy made here.
	 */
	public Map getEntries()
	{
		return this.manager.getFadingSounds();
	}

	public boolean contains(Viewable sound)
	{
		return this.manager.isSoundPlaying(sound);
	}

	/**
	 * Package-level access to the live registry, so changes made through it are seen by get and
	 * pickRandom.
	 */
	static KeyedRegistry registryOf(ModelLoader loader)
	{
		return loader.registry;
	}
	
	/**
	 * Changes the tag for every instance at once, altering how the loops in visit, put and
	 * pickRandom run.
	 */
	public static void setTag(String value)
	{
		tag = value;
	}
	
	public static String getTag()
	{
		return tag;
	}
	
	/**
	 * Only a one-character string is altered, with its char XORed with 18; longer text passes
	 * through unchanged.
	 */
	private static char[] toXorChars(String text)
    {
        char[] chars = text.toCharArray();

        if (chars.length < 2)
        {
            chars[0] = (char)(chars[0] ^ 18);
        }

        return chars;
    }
	
	/**
	 * XORs each char in place with key and with a mask that cycles on index mod 7, then interns
	 * the result. For example, index 8 gives 8 % 7 = 1, so that char is XORed with key and 51. The
	 * input array is overwritten.
	 */
	private static String decryptString(int key, char[] chars)
    {
        int length = chars.length;
        int index = 0;

        while (true)
        {
            if (length > index)
            {
                char current = chars[index];
                byte mask;

                switch (index % 7)
                {
                    case 0:
                        mask = 92;
                        break;
                    case 1:
                        mask = 51;
                        break;
                    case 2:
                        mask = 37;
                        break;
                    case 3:
                        mask = 19;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 18;
                }

                chars[index] = (char)(current ^ key ^ mask);
                ++index;
                continue;
            }

            return (new String(chars)).intern();
        }
    }
}
