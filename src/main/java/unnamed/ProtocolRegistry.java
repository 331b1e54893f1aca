/*
 * Builds a HydraProtocol with seven packet classes and a LoginPacketListener each time it is
 * constructed. The static initializer sets the initialized flag to true before any constructor
 * runs. So isFirstRun is false during construction unless setInitialized(false) was called first,
 * and only then does the constructor also increment Entity's counter.
 */
package unnamed;

import de.datasecs.hydra.shared.protocol.impl.HydraProtocol;

public class ProtocolRegistry extends HydraProtocol
{

    private static boolean initialized;

    static
    {
        if (!isInitialized())
        {
            setInitialized(true);
        }
    }

    public ProtocolRegistry()
    {
        super();

        boolean firstRun;

        // The flag is read once, before registration, so setInitialized calls made during
        // registration don't change this construction.
        firstRun = isFirstRun();

         this.registerPacket(ConnectPacket.class);
         this.registerPacket(QuitPacket.class);
         this.registerPacket(StringPacket.class);
         this.registerPacket(PositionPacket3.class);
         this.registerPacket(PositionPacket.class);
         this.registerPacket(PlayerListPacket.class);

         this.registerPacket(NameListPacket.class);

         this.registerListener(new LoginPacketListener());

        if (firstRun)
        {
            // Reads, increments and writes back the counter in three separate calls.
            int counter = Entity.getCounter();
            counter++;
            Entity.setCounter(counter);
        }
    }

    public static void setInitialized(boolean initialized)
    {
        ProtocolRegistry.initialized = initialized;
    }

    public static boolean isInitialized()
    {
        return initialized;
    }

    public static boolean isFirstRun()
    {
        return !isInitialized();
    }
}
