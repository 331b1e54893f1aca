// Stand-in for the Discord rich-presence library (not served here). No Discord client runs on this
// machine, so the stand-in sends nothing anywhere.
package club.minnced.discord.rpc;

public interface DiscordRPC {
    DiscordRPC INSTANCE = new DiscordRPC() {
        @Override
        public void Discord_Initialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister, String steamId) {
        }

        @Override
        public void Discord_UpdatePresence(DiscordRichPresence presence) {
        }

        @Override
        public void Discord_RunCallbacks() {
        }
    };

    void Discord_Initialize(String applicationId, DiscordEventHandlers handlers, boolean autoRegister, String steamId);

    void Discord_UpdatePresence(DiscordRichPresence presence);

    void Discord_RunCallbacks();
}
