// Stand-in for the Discord rich-presence library's presence record (not served here): a plain data holder.
package club.minnced.discord.rpc;

public class DiscordRichPresence {
    public String state;
    public String details;
    public long startTimestamp;
}
