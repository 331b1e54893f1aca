/*
 * Plays sounds through a ThreadSafeSoundSystem and keeps the bookkeeping for them. playSound and
 * playSoundWithFade look up a weighted pool for a Viewable, pick a target, create a source under a
 * random UUID name and record it in several maps. tick, called once per game tick, refreshes
 * streaming sounds, sweeps sources that have stopped once their 20-tick grace period is over,
 * reschedules repeating ones and plays sounds whose scheduled tick has come. updateListener moves
 * the listener with the player and ends timed fades. Most methods return early while initialized
 * is false, and inside this class it becomes true only through the static setInitialized.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

/**
 * Every map below is keyed either by the UUID source name or by the Viewable itself, and a sound's
 * entries are added together in the play methods and dropped together in tick's sweep or in
 * stopAllSources.
 */
public class SoundManager
{
    private static final Marker marker;
    private static final Logger logger;
    /**
     * Despite its name this is a ModelLoader; get(worldInfo) yields the WeightedPool whose
     * getPool() gives a sound's category.
     */
    private final ModelLoader gameSettings;
    private final GameSettings volumeControl;
    private ThreadSafeSoundSystem soundSystem;
    private boolean initialized;
    /**
     * Incremented once per tick() call; every tick-based deadline below is an absolute value of
     * this counter.
     */
    private int tickCount;
    private final Map<String, Viewable> soundsByName;
    private final Map<Viewable, String> nameBySound;
    /**
     * Remembers which pool target was picked for each playing sound, so that later volume and
     * pitch updates reuse the same target's factors.
     */
    private Map<Viewable, TargetPoint> soundAccessors;
    /**
     * Holds only non-MASTER categories, because a MASTER change goes through setMasterVolume and
     * needs no per-sound walk.
     */
    private final Multimap<OptionCategory, String> categorySounds;
    private final List<Activatable> streamingSounds;
    /**
     * Holds the tick at which each sound is to be played, for delaySound and for repeats scheduled
     * by the sweep in tick.
     */
    private final Map<Viewable, Integer> removalTicks;
    /**
     * Holds the wall-clock deadline in milliseconds after which updateListener stops a fading
     * source.
     */
    private final Map<String, Long> fadingSounds;
    /**
     * A source is not treated as finished before this tick, so a source that has not yet reported
     * playing is not swept at once.
     */
    private final Map<String, Integer> playTicks;
    private static final String tag;
    private static final String[] messages;

    /**
     * Callers get the live map, so any change they make also changes updateListener's expiry
     * sweep.
     */
    public Map getFadingSounds()
    {
        return fadingSounds;
    }

    public void reload()
    {
        unload();
        startLibrary();
    }

    /**
     * Starts VolumeInitTask on a new thread, so this returns before the library is ready. If the
     * thread cannot be started, master volume is set to zero and saved instead.
     */
    private synchronized void startLibrary()
    {
        if (!initialized)
        {
            try
            {
                new Thread(new VolumeInitTask(this), messages[9]).start();
            }
            catch (RuntimeException e)
            {
                logger.error(marker, messages[7], e);
                volumeControl.setCategoryVolume(OptionCategory.MASTER, 0.0F);
                volumeControl.save();
            }
        }
    }

    private float getCategoryVolume(OptionCategory category)
    {

        // MASTER counts as 1 here because the master level is applied separately through
        // setMasterVolume, and multiplying it in again would count it twice.
        if (category == null || category == OptionCategory.MASTER)
        {
            return 1.0F;
        }
        else
        {
            return volumeControl.getCategoryVolume(category);
        }

    }
    
    /**
     * For non-MASTER categories the volume argument is not used: each volume is recomputed from
     * volumeControl, so that must already hold the new value. A sound whose recomputed volume is 0
     * or less is stopped rather than set silent.
     */
    public void setCategoryVolume(OptionCategory category, float volume)
    {
        if (initialized)
        {

            if (category == OptionCategory.MASTER)
            {
                soundSystem.setMasterVolume(volume);
            }
            else
            {

                for (String sound : categorySounds.get(category))
                {
                    Viewable iviewable = soundsByName.get(sound);
                    float f1 = getVolume(iviewable, soundAccessors.get(iviewable), category);

                    if (f1 <= 0.0F)
                    {
                        stopSound(iviewable);
                    }
                    else
                    {
                        soundSystem.setVolume(sound, f1);
                    }
                }
            }

        }
    }

    /**
     * stopAllSources must run before cleanup while the system can still stop sources. Afterwards
     * initialized is false, so most methods do nothing until startLibrary's task sets it again.
     */
    public void unload()
    {
    		if (initialized)
            {
                stopAllSources();
                soundSystem.cleanup();
                initialized = false;
            }
       
    }

    /**
     * Sources are stopped but not removed one by one. Clearing soundsByName also empties
     * nameBySound, which is its inverse view, and clearing removalTicks drops every pending
     * delayed play.
     */
    public void stopAllSources()
    {
        if (initialized)
        {
            Iterator<String> iterator = soundsByName.keySet().iterator();

            while (iterator.hasNext())
            {
                String s = (String) iterator.next();
                soundSystem.stop(s);
            }

            fadingSounds.clear();
            soundsByName.clear();
            removalTicks.clear();
            streamingSounds.clear();
            categorySounds.clear();
            soundAccessors.clear();
            playTicks.clear();
        }
    }

    public void tick()
    {
        ++tickCount;

        // Removing from streamingSounds inside this for-each would break the iteration, so
        // finished streaming sounds are only stopped here and are removed later by the sweep.
        for (Activatable tickablesound : streamingSounds)
        {
                tickablesound.update();

                // When isActive() reports true the sound is stopped and its per-tick update is
                // skipped.
                if (tickablesound.isActive())
                {
                    stopSound(tickablesound);
                    continue;
                }

                String s = (String) nameBySound.get(tickablesound);
                // Volume, pitch and position are pushed again every tick, so changes the streaming
                // sound made in update() take effect at once.
                soundSystem.setVolume(s, getVolume(tickablesound, soundAccessors.get(tickablesound), gameSettings.get(tickablesound.getWorldInfo()).getPool()));
                soundSystem.setPitch(s, getPitch(tickablesound, soundAccessors.get(tickablesound)));
                soundSystem.setPosition(s, tickablesound.getHealth(), tickablesound.getSpeed(), tickablesound.getWidth());
        	
        }

        Iterator<Map.Entry<String, Viewable>> iterator = soundsByName.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, Viewable> entry = iterator.next();
            String s2 = entry.getKey();
            Viewable iviewable = entry.getValue();

            // A source is swept only when it is not playing and its 20-tick grace period has
            // passed. For example, a sound started at tick 100 can first be removed in the tick
            // where tickCount reaches 120.
            if (!soundSystem.playing(s2) && (Integer) playTicks.get(s2) <= tickCount)
            {
                int i = iviewable.getIndex();

                // A valid sound with a positive index is replayed by tick after that many ticks;
                // with index 40 finishing at tick 500 it plays again at tick 540. Index 0 sounds
                // were instead given the flag at source creation.
                if (iviewable.isValid() && i > 0)
                {
                    removalTicks.put(iviewable, tickCount + i);
                }
              
                iterator.remove();
                logger.debug(marker, messages[1], new Object[] {s2});
                soundSystem.removeSource(s2);
                playTicks.remove(s2);
                soundAccessors.remove(iviewable);

                try
                {
                    // The category lookup can throw for a sound whose info no longer maps to a
                    // pool, and the catch keeps the rest of the sweep going.
                    OptionCategory resourcelocation = gameSettings.get(iviewable.getWorldInfo()).getPool();
                    categorySounds.remove(resourcelocation, s2);
                }
                catch (RuntimeException e)
                {
                    // a sound without a registered pool has no category entry to drop
                }
               
                if (iviewable instanceof Activatable)
                {
                    streamingSounds.remove(iviewable);
                }

            }
        }

        Iterator<Map.Entry<Viewable, Integer>> iterator2 = removalTicks.entrySet().iterator();
        
        while (iterator2.hasNext())
        {
            Map.Entry<Viewable, Integer> entry = iterator2.next();

            // playSound does not write removalTicks, so iterator2.remove is the only change to
            // that map during this loop.
            if (tickCount >= entry.getValue())
            {
                Viewable delayable = entry.getKey();
               
                // A streaming sound is updated once before replay so that it starts from fresh
                // values.
                if (delayable instanceof Activatable)
                {
                    ((Activatable) delayable).update();
                }

                playSound(delayable);
                iterator2.remove();
            }
        }

        if (Entity.isTracing() != 0)
        {
            ModelLoader.setTag("");
        }
    }

    /**
     * A name with no entry means the sound was never played or has already been swept.
     */
    public boolean isSoundPlaying(Viewable sound)
    {
        
    	if (!initialized)
            {
                return false;
            }
            else
            {
                String s = (String) nameBySound.get(sound);
                
                if (s == null)
            {
                return false;
            }
                else
                {
                    // When the source is not playing, the result comes from playTicks: false
                    // without an entry, otherwise whether tickCount has reached the stored tick.
                    return soundSystem.playing(s) ? true : (!playTicks.containsKey(s) ? false : (Integer)playTicks.get(s) <= tickCount);
                }

            }
        
    }

    /**
     * Only stops the source; its map entries stay until tick's sweep finds it not playing.
     */
    public void stopSound(Viewable sound)
    {
        if (initialized)
        {
            String s = (String) nameBySound.get(sound);

            if (s != null)
            {
                soundSystem.stop(s);
            }
        }

    }
    
    public void fadeOutSound(Viewable sound)
    {

        if (initialized) {
            // pickRandom is called again here, so the target handed to fadeOut is a new pick from
            // the pool, not the one stored in soundAccessors.
            String s = (String) nameBySound.get(sound);
            WeightedPool soundeventaccessorcomposite = gameSettings.get(sound.getWorldInfo());
            TargetPoint soundeventaccessor = soundeventaccessorcomposite == null ? null : soundeventaccessorcomposite.pickRandom();

            if (s != null) {
                // category 9 fades out over five seconds instead of stopping at once
                if (soundeventaccessorcomposite != null && soundeventaccessorcomposite.getPool().getId() == 9) {
                    soundSystem.fadeOut(s, getUrl(soundeventaccessor.getTarget()), soundeventaccessor.getTarget().toString(), 5000L);
                    // The five-second deadline lets updateListener stop the source if the fade
                    // leaves it playing.
                    fadingSounds.put(s, System.currentTimeMillis() + 5000L);
                } else {
                    stopSound(sound);
                }
            }
        }

    }

    
    /**
     * Follows the same steps as playSound, and also fades the new source in when its pool category
     * id is 9.
     */
    public void playSoundWithFade(Viewable sound)
    {
    	if (!initialized)
        {
    		return;
    	}
    	
    	if (soundSystem.getMasterVolume() <= 0.0F)
        {
            logger.debug(marker, messages[11], new Object[] {sound.getWorldInfo()});

            return;
        }

        WeightedPool soundeventaccessorcomposite = gameSettings.get(sound.getWorldInfo());

        if (soundeventaccessorcomposite == null)
        {
            logger.warn(marker, messages[13], new Object[] {sound.getWorldInfo()});

            return;
        }

        TargetPoint soundeventaccessor = soundeventaccessorcomposite.pickRandom();

        if (soundeventaccessor == ModelLoader.defaultSpec)
        {
            logger.warn(marker, messages[5], new Object[] {soundeventaccessorcomposite.getOwner()});

            return;
        }

        // The yaw value scales both volume and reach: the base distance 16 is multiplied when yaw
        // exceeds 1, so yaw 1.5 gives 24, and yaw at or below 1 keeps 16.
        float f2 = sound.getYaw();
        float f = 16.0F;

        if (f2 > 1.0F)
        {
            f *= f2;
        }

        OptionCategory resourcelocation = soundeventaccessorcomposite.getPool();
        float f1 = getVolume(sound, soundeventaccessor, resourcelocation);
        double d0 = getPitch(sound, soundeventaccessor);
        ResourceLocation resourcelocation1 = soundeventaccessor.getTarget();

        // getVolume clamps to [0, 1], so a zero or negative product lands here and no source is
        // created.
        if (f1 == 0.0F)
        {
            logger.debug(marker, messages[2], new Object[] {resourcelocation1});

            return;
        }

        // Only a valid sound with index 0 sets this flag for the new source, while one with a
        // positive index is replayed through removalTicks instead.
        boolean flag = sound.isValid() && sound.getIndex() == 0;
        String s = UUID.randomUUID().toString();

        
        // A locked target is created as a streaming source and any other as a normal source, with
        // the same name, position and distance in both cases.
        if (soundeventaccessor.isLocked())
        {
            soundSystem.newStreamingSource(false, s, getUrl(resourcelocation1), resourcelocation1.toString(), flag, sound.getHealth(), sound.getSpeed(), sound.getWidth(), sound.getBounds().getType(), f);
        }
        else
        {
            soundSystem.newSource(false, s, getUrl(resourcelocation1), resourcelocation1.toString(), flag, sound.getHealth(), sound.getSpeed(), sound.getWidth(), sound.getBounds().getType(), f);

        }
        logger.debug(marker, messages[3], new Object[] {soundeventaccessor.getTarget(), soundeventaccessorcomposite.getOwner(), s});
        soundSystem.setPitch(s, (float) d0);
        soundSystem.setVolume(s, f1);

        if (resourcelocation.getId() == 9) {
            soundSystem.fadeOutIn(s, getUrl(resourcelocation1), resourcelocation1.toString(), 0L, 5000L);

        }

        soundSystem.play(s);
        // These records must be written after play so that tick's sweep and isSoundPlaying can
        // find the source by its new name.
        playTicks.put(s, tickCount + 20);
        soundsByName.put(s, sound);
        soundAccessors.put(sound, soundeventaccessor);
  

        if (resourcelocation != OptionCategory.MASTER)
        {
            categorySounds.put(resourcelocation, s);
        }

        if (sound instanceof Activatable)
        {
            streamingSounds.add((Activatable)sound);
        }
    }

    /**
     * Returns without playing when the master volume is zero or below, when the sound's info has
     * no pool, when the pool picks ModelLoader.defaultSpec or when the computed volume is zero.
     */
    public void playSound(Viewable sound)
    {
   	 if (!initialized)
     {
     		return;
     	}
     	
     	if (soundSystem.getMasterVolume() <= 0.0F)
         {
             logger.debug(marker, messages[0], new Object[] {sound.getWorldInfo()});

             return;
         }

         WeightedPool soundeventaccessorcomposite = gameSettings.get(sound.getWorldInfo());

         if (soundeventaccessorcomposite == null)
         {
             logger.warn(marker, messages[16], new Object[] {sound.getWorldInfo()});

             return;
         }

         TargetPoint soundeventaccessor = soundeventaccessorcomposite.pickRandom();

         if (soundeventaccessor == ModelLoader.defaultSpec)
         {
             logger.warn(marker, messages[12], new Object[] {soundeventaccessorcomposite.getOwner()});

             return;
         }

         float f2 = sound.getYaw();
         float f = 16.0F;

         if (f2 > 1.0F)
         {
             f *= f2;
         }

         OptionCategory resourcelocation = soundeventaccessorcomposite.getPool();
         float f1 = getVolume(sound, soundeventaccessor, resourcelocation);
         double d0 = getPitch(sound, soundeventaccessor);
         ResourceLocation resourcelocation1 = soundeventaccessor.getTarget();

         if (f1 == 0.0F)
         {
             logger.debug(marker, messages[21], new Object[] {resourcelocation1});

             return;
         }

         // Only a valid sound with index 0 sets this flag, while one with a positive index is
         // replayed through removalTicks instead.
         boolean flag = sound.isValid() && sound.getIndex() == 0;
         String s = UUID.randomUUID().toString();

         
         // A locked target becomes a streaming source and any other a normal source, with the same
         // arguments in both cases.
         if (soundeventaccessor.isLocked())
         {
             soundSystem.newStreamingSource(false, s, getUrl(resourcelocation1), resourcelocation1.toString(), flag, sound.getHealth(), sound.getSpeed(), sound.getWidth(), sound.getBounds().getType(), f);
         }
         else
         {
             soundSystem.newSource(false, s, getUrl(resourcelocation1), resourcelocation1.toString(), flag, sound.getHealth(), sound.getSpeed(), sound.getWidth(), sound.getBounds().getType(), f);

         }
         logger.debug(marker, messages[10], new Object[] {soundeventaccessor.getTarget(), soundeventaccessorcomposite.getOwner(), s});
         soundSystem.setPitch(s, (float) d0);
         soundSystem.setVolume(s, f1);

      
         soundSystem.play(s);
         // A new source gets a 20-tick grace period before tick's sweep may treat it as finished.
         playTicks.put(s, tickCount + 20);
         soundsByName.put(s, sound);
         soundAccessors.put(sound, soundeventaccessor);
   

         // MASTER sounds are kept out of categorySounds because setCategoryVolume handles MASTER
         // without a per-sound walk.
         if (resourcelocation != OptionCategory.MASTER)
         {
             categorySounds.put(resourcelocation, s);
         }

         if (sound instanceof Activatable)
         {
             streamingSounds.add((Activatable)sound);
         }
    }

    /**
     * The sound's pitch times the target's getPosX factor, clamped to [0.5, 2]; 3.0 × 1.0 gives
     * 2.0.
     */
    private float getPitch(Viewable sound, TargetPoint accessor)
    {
    	float result = (float) MathHelper2.clampDouble(sound.getPitch() * accessor.getPosX(), 0.5D, 2.0D);
    	return result;
    }

    /**
     * Multiplies the sound's yaw, the target's getPosY factor and the category volume, then clamps
     * to [0, 1]; 0.8 × 0.5 × 1.0 gives 0.4.
     */
    private float getVolume(Viewable sound, TargetPoint accessor, OptionCategory category)
    {
    	float result = (float) MathHelper2.clampDouble(sound.getYaw() * accessor.getPosY() * getCategoryVolume(category), 0.0D, 1.0D);
    	return result;
    }


    public void pauseAll()
    {
        Iterator<String> iterator = soundsByName.keySet().iterator();

        while (iterator.hasNext())
        {
                String s = (String)iterator.next();
                logger.debug(marker, messages[15], new Object[] {s});
                soundSystem.pause(s);
        }
    }

    /**
     * Restarts each tracked source by calling play on its name.
     */
    public void resumeAll()
    {
        Iterator<String> iterator = soundsByName.keySet().iterator();

        while (iterator.hasNext())
        {
                String s = (String)iterator.next();
                logger.debug(marker, messages[14], new Object[] {s});
                soundSystem.play(s);
        }
    }

    /**
     * A second call for the same sound replaces the earlier schedule. At tick 100 with ticks 10 it
     * plays in the tick where tickCount reaches 110.
     */
    public void delaySound(Viewable sound, int ticks)
    {
        removalTicks.put(sound, tickCount + ticks);
    }

    /**
     * Passing a handler to the URL constructor makes it use BridgeStreamHandler for this location
     * instead of looking up a handler for the scheme. A malformed result is turned into an
     * unchecked Error, so callers do not declare it.
     */
    private static URL getUrl(ResourceLocation location)
    {
    	URL result;
    	String s = String.format(messages[8], messages[20], location.getNamespace(), location.getPath());
    	BridgeStreamHandler bs = new BridgeStreamHandler(location);
        
    	try
        {
            result = new URL((URL)null, s, bs);
        }
        catch (MalformedURLException ex2)
        {
            throw new Error(messages[19]);
        }
    	
        return result;
       
    }

    public void updateListener(AbstractPlayer player, float partialTicks)
    {
        if (initialized)
        {
            if (player == null)
            {
                return;
            }

            // Values are interpolated between the previous and current tick; with partialTicks
            // 0.5, prevPosX 10 and posX 12 the listener x is 11.
            float f = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
            float f1 = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
            double d0 = player.prevPosX + (player.posX - player.prevPosX) * partialTicks;
            double d1 = player.prevPosY + (player.posY - player.prevPosY) * partialTicks;
            double d2 = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks;
            // 0.017453292 converts degrees to radians, and the 90 degree offsets turn yaw and
            // pitch into a forward vector (f8, f5, f9) and an up vector (f10, f7, f11).
            float f2 = MathHelper2.cosFast((f1 + 90.0F) * 0.017453292F);
            float f3 = MathHelper2.sinFast((f1 + 90.0F) * 0.017453292F);
            float f4 = MathHelper2.cosFast(-f * 0.017453292F);
            float f5 = MathHelper2.sinFast(-f * 0.017453292F);
            float f6 = MathHelper2.cosFast((-f + 90.0F) * 0.017453292F);
            float f7 = MathHelper2.sinFast((-f + 90.0F) * 0.017453292F);
            float f8 = f2 * f4;
            float f9 = f3 * f4;
            float f10 = f2 * f6;
            float f11 = f3 * f6;
            soundSystem.setListenerPosition((float) d0, (float) d1, (float) d2);
            
            soundSystem.setListenerOrientation(f8, f5, f9, f10, f7, f11);

            if (!fadingSounds.isEmpty())
            {
                // Expired names are collected first and removed after the loop, because removing
                // from fadingSounds while iterating over it would break the iteration.
                List<String> flag = Lists.newArrayList();

                for (Map.Entry<String, Long> entry : fadingSounds.entrySet())
                {
                    if ((Long)entry.getValue() <= System.currentTimeMillis())
                    {
                        if (soundSystem.playing(entry.getKey()))
                        {
                            soundSystem.stop(entry.getKey());
                        }

                        flag.add(entry.getKey());
                    }
                }

                flag.forEach(fadingSounds::remove);
            }

        }
    }
    
    /**
     * Fills messages with 22 strings in two passes that share the count index, so the second pass
     * continues in the slot after the first pass's last one.
     */
    static
    {
        String[] decoded = new String[22];
        int count = 0;
        
        String string = "";
        int stringLength = "".length();
        char partLength = 54;
        // index starts at -1 because each round increments it first, which skips the length
        // character that ends the previous part.
        int index = -1;

        // each part is followed by the length of the next one
        while (true)
        {
            index++;
            String part = string.substring(index, index + partLength);
            // Parts in the first pass are unmasked with key 4, and in the second pass with key 83.
            decoded[count++] = prepareKeyDecode(4, prepareKey(part));

            if ((index += partLength) < stringLength)
            {
                partLength = string.charAt(index);
            }
            else
            {
                break;
            }
        }
        
        string = "";
        stringLength = "".length();
        partLength = 13;
        index = -1;

        while (true)
        {
            index++;
            String part = string.substring(index, index + partLength);
            decoded[count++] = prepareKeyDecode(83, prepareKey(part));

            if ((index += partLength) < stringLength)
            {
                partLength = string.charAt(index);
            }
            else
            {
                break;
            }
        }
            
        messages = decoded;
        // messages must be filled before tag and marker read from it, and static initializers run
        // in text order.
        tag = messages[4];
        marker = MarkerManager.getMarker(messages[17]);
        logger = LogManager.getLogger();
    }

    /**
     * nameBySound is a live inverse view of the HashBiMap, so writes to soundsByName show up in
     * it. Binding one Viewable to a second name makes the BiMap throw.
     */
    public SoundManager(ModelLoader gameSettView, GameSettings volConfig)
    {
    	tickCount = 0;
    	soundsByName = HashBiMap.create();
        nameBySound = ((BiMap<String, Viewable>)this.soundsByName).inverse();
        soundAccessors = Maps.newHashMap();
        categorySounds = HashMultimap.create();

        streamingSounds = Lists.newArrayList();
        removalTicks = Maps.newHashMap();
        fadingSounds = Maps.newHashMap();
        playTicks = Maps.newHashMap();
        this.gameSettings = gameSettView;
        this.volumeControl = volConfig;

        // A failure to register the OpenAL library or the codec is only logged, and construction
        // still finishes.
        try
        {
            SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
            SoundSystemConfig.setCodec(messages[6], CodecJOrbis.class);
        }
        catch (SoundSystemException ex)
        {
            logger.error(marker, messages[18], ex);
        }
    }

    /**
     * These static accessors let code in the same package reach private state of a given manager
     * without making the fields public.
     */
    static void setSoundSystem(SoundManager manager, ThreadSafeSoundSystem system)
    {
        manager.soundSystem = system;
    }

    static void setInitialized(SoundManager manager, boolean value)
    {
        manager.initialized = value;
    }

    static ThreadSafeSoundSystem getSoundSystem(SoundManager manager)
    {
        return manager.soundSystem;
    }

    static GameSettings getVolumeControl(SoundManager manager)
    {
        return manager.volumeControl;
    }

    static Logger getLogger()
    {
        return logger;
    }

    static Marker getMarker()
    {
        return marker;
    }
	   
    /**
     * Only a one-character part gets the extra XOR with 19; longer parts are returned unchanged.
     */
    private static char[] prepareKey(String key)
    {
        char[] ac = key.toCharArray();

        if (ac.length < 2)
        {
            ac[0] = (char)(ac[0] ^ 19);
        }

        return ac;
    }

    /**
     * XORs each character with operation ^ r in place, because ac aliases param, and returns the
     * interned result; running it twice with the same operation gives back the input.
     */
    private static String prepareKeyDecode(int operation, char[] param)
    {
        int i = param.length;

        char[] ac = param;
        int l = operation;
        int j1 = 0;

        while (i > j1)
        {
            ac = param;
            l = operation;
            char a = param[j1];
            char r = 0;
            // The position modulo 7 picks the mask, so positions 0 and 7 use the same one.
            switch (j1 % 7)
            {
                case 0:
                    r = 63;
                    break;
                case 1:
                    r = 61;
                    break;
                case 2:
                    r = 76;
                    break;
                case 3:
                    r = 33;
                    break;
                case 4:
                    r = 9;
                    break;
                case 5:
                    r = 10;
                    break;
                default:
                    r = 19;
            }
            ac[j1] = (char)(a ^ (l ^ r));
            ++j1;
        }

        return (new String(ac)).intern();
    }



}
