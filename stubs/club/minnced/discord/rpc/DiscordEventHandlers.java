// Stand-in for the Discord rich-presence library's event handlers (not served here).
package club.minnced.discord.rpc;

public class DiscordEventHandlers {
}
