package unnamed;

import com.google.common.collect.BiMap;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

public class PacketDecoder extends ByteToMessageDecoder
{
    private static final Logger logger;
    private static final Marker marker;
    private final TrafficStats stats;
    private static final String tag;
    private static final String[] strings;

    // builds the string table, then the logger and marker
    static
    {
        String[] decoded = new String[6];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000f';
        int offset = -1;
        outer:
        while (true)
        {
            int key = 115;
            ++offset;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;

            while (true)
            {
                String value = decode(key, prepare(chunk));

                switch (stage)
                {
                    case 0:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            break;
                        }

                        strings = decoded;
                        tag = strings[2];
                        logger = LogManager.getLogger();
                        marker = MarkerManager.getMarker(strings[0], ClientHandler.packetMarker);
                        break outer;

                    default:
                        decoded[count++] = value;

                        if ((offset += chunkLength) < packedLength)
                        {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }

                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\u0013';
                        offset = -1;
                        break;
                }

                key = 52;
                ++offset;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    public PacketDecoder(TrafficStats stats)
    {
        this.stats = stats;
    }

    protected void decode(ChannelHandlerContext context, ByteBuf buf, List out) throws IOException
    {
        int i = buf.readableBytes();

        if (i != 0)
        {
            PacketBuffer packetbuffer = new PacketBuffer(buf);
            int j = packetbuffer.readVarInt();
            Packet2 packet2 = Packet2.fromId((BiMap)context.channel().attr(ClientHandler.packetIdsKey).get(), j);

            try
            {
                if (packet2 == null)
                {
                    throw new IOException(new StringBuilder(strings[3]).append(j).toString());
                }
            }
            catch (IOException ioexception1)
            {
                throw unwrap(ioexception1);
            }

            try
            {
                packet2.read(packetbuffer);

                if (packetbuffer.readableBytes() > 0)
                {
                    throw new IOException(new StringBuilder(strings[1]).append(packetbuffer.readableBytes()).append(strings[5]).append(j).toString());
                }
            }
            catch (IOException ioexception)
            {
                throw unwrap(ioexception);
            }

            try
            {
                out.add(packet2);
                this.stats.addSent(j, i);

                if (logger.isDebugEnabled())
                {
                    logger.debug(marker, strings[4], new Object[] {context.channel().attr(ClientHandler.channelInfoKey).get(), Integer.valueOf(j), packet2.getClass().getName(), packet2.describe()});
                }
            }
            catch (IOException ioexception2)
            {
                throw unwrap(ioexception2);
            }
        }
    }

    private static IOException unwrap(IOException e)
    {
        return e;
    }

    private static char[] prepare(String s)
    {
        char[] chars = s.toCharArray();

        if (chars.length < 2)
        {
            chars[0] ^= 0x47;
        }

        return chars;
    }

    private static String decode(int key, char[] chars)
    {
        for (int i = 0; i < chars.length; ++i)
        {
            int mask;

            switch (i % 7)
            {
                case 0:
                    mask = 79;
                    break;
                case 1:
                    mask = 123;
                    break;
                case 2:
                    mask = 84;
                    break;
                case 3:
                    mask = 38;
                    break;
                case 4:
                    mask = 52;
                    break;
                case 5:
                    mask = 61;
                    break;
                default:
                    mask = 71;
                    break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }

        return new String(chars).intern();
    }
}
