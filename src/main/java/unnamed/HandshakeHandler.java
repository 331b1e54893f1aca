package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Iterables;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

class HandshakeHandler extends SimpleChannelInboundHandler {
    private final ServerAddress serverInfo;
    private final ServerData statusInfo;
    final PingChannelInitializer owner;
    private static final String[] strings;
    private static final String marker;

    static {
        String[] array = new String[3];
        int n = 0;
        String s = "";
        int n2 = "".length();
        char c = '\u000b';
        int index = -1;
        do {
            ++index;
            String chunk = s.substring(index, index + c);
            array[n++] = HandshakeHandler.decodeString(75, HandshakeHandler.xorChars(chunk));
            if ((index += c) >= n2) {
                break;
            }
            c = s.charAt(index);
        } while (true);
        strings = array;
        marker = HandshakeHandler.strings[1];
    }

    HandshakeHandler(PingChannelInitializer pingChannelInitializer, ServerAddress serverAddress, ServerData serverData) {
        this.owner = pingChannelInitializer;
        this.serverInfo = serverAddress;
        this.statusInfo = serverData;
    }

    @Override
    public void channelActive(ChannelHandlerContext channelHandlerContext) throws Exception {
        boolean ready = Flags2.isReady();
        super.channelActive(channelHandlerContext);
        boolean checkFirst = ready;
        ByteBuf byteBuf = Unpooled.buffer();
        try {
            byteBuf.writeByte(254);
            byteBuf.writeByte(1);
            byteBuf.writeByte(250);
            char[] cArray = HandshakeHandler.strings[0].toCharArray();
            byteBuf.writeShort(cArray.length);
            char[] cArray2 = cArray;
            int count = cArray.length;
            int index = 0;
            // alternates between a bounds check and writing one character
            int phase = !checkFirst ? 0 : 1;
            do {
                if (phase != 0) {
                    if (index >= count) {
                        phase = 0;
                        break;
                    }
                    phase = 0;
                } else {
                    byteBuf.writeChar(cArray2[index]);
                    ++index;
                    phase = 1;
                }
            } while (true);
            byteBuf.writeShort(7 + 2 * this.serverInfo.getHost().length());
            byteBuf.writeByte(127);
            cArray = this.serverInfo.getHost().toCharArray();
            byteBuf.writeShort(cArray.length);
            cArray2 = cArray;
            count = cArray.length;
            index = 0;
            phase = !checkFirst ? 0 : 1;
            do {
                if (phase != 0) {
                    if (index >= count) {
                        byteBuf.writeInt(this.serverInfo.getPort());
                        channelHandlerContext.channel().writeAndFlush(byteBuf.retain()).addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
                        return;
                    }
                    phase = 0;
                } else {
                    byteBuf.writeChar(cArray2[index]);
                    ++index;
                    phase = 1;
                }
            } while (true);
        }
        finally {
            byteBuf.release();
        }
    }

    protected void channelRead0Status(ChannelHandlerContext channelHandlerContext, ByteBuf byteBuf) {
        if (byteBuf.readUnsignedByte() == 255) {
            String string2 = new String(byteBuf.readBytes(byteBuf.readShort() * 2).array(), Charsets.UTF_16BE);
            String[] stringArray = Iterables.toArray(ServerPinger.getSplitter().split(string2), String.class);
            if (HandshakeHandler.strings[2].equals(stringArray[0])) {
                MathHelper.parseIntOrDefault(stringArray[1], 0);
                String defaultValue = stringArray[2];
                String label = stringArray[3];
                int firstCount = MathHelper.parseIntOrDefault(stringArray[4], -1);
                int secondCount = MathHelper.parseIntOrDefault(stringArray[5], -1);
                this.statusInfo.protocolVersion = -1;
                this.statusInfo.defaultValue = defaultValue;
                this.statusInfo.label = label;
                this.statusInfo.description = new StringBuilder().append(ChatColor.GRAY).append(firstCount).append(ChatColor.DARK_GRAY).append("").append(ChatColor.GRAY).append(secondCount).toString();
            }
        }
        channelHandlerContext.close();
    }

    public void exceptionCaught(ChannelHandlerContext channelHandlerContext, Throwable throwable) {
        channelHandlerContext.close();
    }

    protected void channelRead0(ChannelHandlerContext channelHandlerContext, Object object) {
        this.channelRead0Status(channelHandlerContext, (ByteBuf)object);
    }

    private static char[] xorChars(String string) {
        char[] cArray = string.toCharArray();
        if (cArray.length < 2) {
            int n = 0;
            char c = cArray[n];
            char mask = '&';
            cArray[n] = (char)(c ^ mask);
        }
        return cArray;
    }

    // Decodes an encoded string constant with a position-dependent XOR mask.
    private static String decodeString(int n, char[] cArray) {
        int length = cArray.length;
        char[] chars = cArray;
        int seed = n;
        int index = 0;
        do {
            int mask;
            if (length <= index) {
                return new String(cArray).intern();
            }
            int position = index;
            char[] target = chars;
            int salt = seed;
            char c = target[position];
            switch (index % 7) {
                case 6: {
                    mask = 38;
                    break;
                }
                case 1: {
                    mask = 105;
                    break;
                }
                case 2: {
                    mask = 47;
                    break;
                }
                case 3: {
                    mask = 36;
                    break;
                }
                case 4: {
                    mask = 4;
                    break;
                }
                case 5: {
                    mask = 101;
                    break;
                }
                default: {
                    mask = 92;
                }
            }
            target[position] = (char)(c ^ (salt ^ mask));
            ++index;
        } while (true);
    }
}
