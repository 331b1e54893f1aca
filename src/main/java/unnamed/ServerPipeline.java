/*
 * Runs the server's network listeners and ticks its client connections. bind2 opens a TCP listener
 * and bindLocal opens an in-process local listener, both on one shared NIO event loop group. Each
 * bind future is kept in serverChannels so closeAll can close them. Each initializer is given this
 * pipeline, and tasksOf exposes the tasks list of ClientHandler objects. flush is called
 * repeatedly: it drops closed handlers after notifying them and ticks open ones. When a tick
 * fails, it raises a crash report for a local handler or disconnects a remote one.
 */
package unnamed;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerPipeline
{
    private static final Logger LOGGER;
    /**
     * Shared by every instance and every bound channel. A thread count of 0 lets Netty pick its
     * default; threads are daemons and are named with STRINGS[3].
     */
    private static final NioEventLoopGroup eventLoopGroup;
    private final GameServer context;
    /**
     * Set true by the constructor and false by closeAll; volatile so the change is visible across
     * threads.
     */
    public volatile boolean running;
    private final List serverChannels = Collections.synchronizedList(new ArrayList<>());
    /**
     * flush casts each entry to ClientHandler and iterates under the list's own lock, which
     * iterating a synchronized list requires.
     */
    private final List tasks = Collections.synchronizedList(new ArrayList<>());
    private static final String LABEL;
    private static final String[] STRINGS;

    static
    {
        // Decodes the string table in chunks before the other statics are set up
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk; each later length is read from the char just before that
        // chunk in the packed string.
        char chunkLength = '\u0012';
        int offset = -1;

        outer:
        while (true)
        {
            int key = 30;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                // Stage -1 handles chunks of the first packed string with key 30, stage 0 those of
                // the second with key 47.
                String value = decode(key, toChars(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            break;
                        }

                        // Second packed string used up, so the table is complete.
                        break outer;

                    default:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }

                        // First packed string used up: switch to the second with a first chunk
                        // length of 12, and reset offset to -1 so the increment below lands on 0.
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\f';
                        offset = -1;
                        break;
                }

                key = 47;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }

        STRINGS = decoded;
        LABEL = STRINGS[1];
        // The logger and event loop group are created only after STRINGS is assigned, because the
        // thread name format is taken from it.
        LOGGER = LogManager.getLogger();
        eventLoopGroup = new NioEventLoopGroup(0, new ThreadFactoryBuilder().setNameFormat(STRINGS[3]).setDaemon(true).build());
    }

    public ServerPipeline(GameServer context)
    {
        this.context = context;
        this.running = true;
    }

    public void bind2(InetAddress address, int port) throws IOException
    {
        List lock = this.serverChannels;

        synchronized (this.serverChannels)
        {
            // Blocks until the TCP bind finishes; syncUninterruptibly rethrows a bind failure
            // rather than returning a failed future.
            this.serverChannels.add(((ServerBootstrap)((ServerBootstrap)(new ServerBootstrap()).channel(NioServerSocketChannel.class)).childHandler(new NettyPipelineInitializer(this)).group(eventLoopGroup).localAddress(address, port)).bind().syncUninterruptibly());
        }
    }

    public SocketAddress bindLocal()
    {
        List lock = this.serverChannels;
        ChannelFuture future;

        synchronized (this.serverChannels)
        {
            // LocalAddress.ANY makes Netty assign an address on bind; that assigned address is
            // returned so callers can connect to it.
            future = ((ServerBootstrap)((ServerBootstrap)(new ServerBootstrap()).channel(LocalServerChannel.class)).childHandler(new NetworkChannelInitializer(this)).group(eventLoopGroup).localAddress(LocalAddress.ANY)).bind().syncUninterruptibly();
            this.serverChannels.add(future);
        }

        return future.channel().localAddress();
    }

    public void closeAll()
    {
        // running is cleared first, then each listener is closed and waited on in turn; entries
        // are not removed from serverChannels.
        this.running = false;
        Iterator iterator = this.serverChannels.iterator();

        while (iterator.hasNext())
        {
            ChannelFuture future = (ChannelFuture)iterator.next();
            future.channel().close().syncUninterruptibly();
        }
    }

    public void flush()
    {
        List lock = this.tasks;

        synchronized (this.tasks)
        {
            Iterator iterator = this.tasks.iterator();

            while (iterator.hasNext())
            {
                ClientHandler handler = (ClientHandler)iterator.next();

                if (!handler.isChannelOpen())
                {
                    // Removing through the iterator is the only way to drop an entry mid-loop
                    // without a ConcurrentModificationException.
                    iterator.remove();

                    // A recorded close reason is preferred; otherwise a generic reason built from
                    // STRINGS[6] is sent, only when a handler is attached.
                    if (handler.getCloseReason() != null)
                    {
                        handler.getHandler().onTarget(handler.getCloseReason());
                    }
                    else if (handler.getHandler() != null)
                    {
                        handler.getHandler().onTarget(new NamedCopyable(STRINGS[6]));
                    }
                }
                else
                {
                    try
                    {
                        // Failures are caught per handler, so a remote connection that fails does
                        // not stop the other handlers from being ticked.
                        handler.tick();
                    }
                    catch (Exception exception)
                    {
                        // A local handler's failure ends this flush with a ReportedException whose
                        // crash report has a section describing the handler.
                        if (handler.isLocal())
                        {
                            CrashReport report = CrashReport.wrap(exception, STRINGS[4]);
                            report.addSection(STRINGS[0]).addDetail(STRINGS[5], new StringValueCallable(this, handler));
                            throw new ReportedException(report);
                        }

                        // A remote failure is logged with the handler's address, and a Failure
                        // packet is sent with a listener that gets the same reason. stopReading is
                        // called right after send returns, without waiting for the write.
                        LOGGER.warn(STRINGS[2] + handler.getAddress(), exception);
                        NamedCopyable reason = new NamedCopyable(STRINGS[7]);
                        handler.send(new Failure(reason), new GenericFutureListener[] {new FutureCompletionListener(this, handler, reason)});
                        handler.stopReading();
                    }
                }
            }
        }
    }

    public GameServer getContext()
    {
        return this.context;
    }

    static GameServer contextOf(ServerPipeline context)
    {
        return context.getContext();
    }

    /**
     * Returns the live synchronized list, so callers must lock it while iterating.
     */
    static List tasksOf(ServerPipeline pipeline)
    {
        return pipeline.tasks;
    }

    private static Exception unwrap(Exception exception)
    {
        // Returns its argument unchanged.
        return exception;
    }

    private static char[] toChars(String text)
    {
        char[] chars;
        int length = (chars = text.toCharArray()).length;

        if (length < 2)
        {
            // A one-char array gets an extra XOR with a fixed character; longer arrays pass
            // through unchanged.
            chars[0] = (char)(chars[0] ^ 'f');
        }

        return chars;
    }

    /**
     * Same in-place scheme as in Accumulator, with its own salts: each char is XORed with key and
     * a salt picked by index modulo 7. Example: index 9 gives 9 % 7 = 2, so salt 57.
     */
    private static String decode(int key, char[] chars)
    {
        int length = chars.length;
        char[] buffer = chars;
        int seed = key;
        int index = 0;

        while (true)
        {
            if (length <= index)
            {
                return new String(buffer).intern();
            }

            char[] target = buffer;
            int mask = seed;
            int position = index;
            int salt;

            switch (index % 7)
            {
                case 0:
                    salt = 81;
                    break;

                case 1:
                    salt = 5;
                    break;

                case 2:
                    salt = 57;
                    break;

                case 3:
                    salt = 38;
                    break;

                case 4:
                    salt = 93;
                    break;

                case 5:
                    salt = 112;
                    break;

                default:
                    salt = 102;
            }

            target[position] = (char)(target[position] ^ mask ^ salt);
            ++index;
        }
    }
}
