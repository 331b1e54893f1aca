/*
 * Sets up each new Netty channel for this client by trying two socket options, then building its
 * handler pipeline. A failed option is dropped so setup still goes on. The pipeline gets, in
 * order, a read timeout, FrameDecoder, PacketDecoder, PacketSizer, PacketEncoder and the one
 * ClientHandler given to the constructor, each under a name from a seven-entry string table filled
 * in the static block. Decoder and encoder both take the static ClientHandler.packetDirection, so
 * they share one direction setting.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelException;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.handler.timeout.ReadTimeoutHandler;

class NetworkInitializer extends ChannelInitializer{

	private static final String handlerName;
	private final ClientHandler clientHandler;
	private static final String[] strings;
	static{
		// The string table is packed in two blocks: the first decoded with key 119, the second with key 25
		String[] str = new String[7];
		int i = 0;
		String key = "";
		char l = 8;
		int j = 0;
		while(true){
			// Reads a chunk of length l at j; the char after each chunk sets the next length, and
			// the loop ends when j reaches the end of the block.
			str[i++] = unmask(119,toChars(key.substring(j,j += l)));
			if(j >= key.length()){
				break;
			}
			l = key.charAt(j++);
		}
		// The second block restarts j from 0 but keeps filling str from the current i, so its
		// entries follow the first block's in the table.
		key = "";
		l = 7;
		j = 0;
		while(true){
			str[i++] = unmask(25,toChars(key.substring(j,j += l)));
			if(j >= key.length()){
				break;
			}
			l = key.charAt(j++);
		}
		strings = str;
		// Index 6 is the last of the seven slots.
		handlerName = strings[6];
	}

	NetworkInitializer(ClientHandler clientHandler){
		this.clientHandler = clientHandler;
	}

	protected void initChannel(Channel channel)
	{
		try
		{
			// Setting an option can throw ChannelException on transports that do not support it;
			// the empty catch leaves such a channel with its default setting.
			channel.config().setOption(ChannelOption.IP_TOS, 24);
		}
		catch (ChannelException channelexception) {}

		try
		{
			channel.config().setOption(ChannelOption.TCP_NODELAY, Boolean.valueOf(true));
		}
		catch (ChannelException channelexception1) {}

		// ReadTimeoutHandler(20) uses seconds, so a channel with no reads for 20 seconds triggers
		// a timeout; handlers run in the order added, and the same clientHandler instance ends
		// every pipeline this initializer builds.
		channel.pipeline().addLast(strings[5], new ReadTimeoutHandler(20)).addLast(strings[0], new FrameDecoder()).addLast(strings[1], new PacketDecoder(ClientHandler.packetDirection)).addLast(strings[3], new PacketSizer()).addLast(strings[2], new PacketEncoder(ClientHandler.packetDirection)).addLast(strings[4], clientHandler);
	}
	
	
	
	private static char[] toChars(String str)
	{
		char[] arr = str.toCharArray();
		if (arr.length < 2)
		{
			arr[0] ^= 116;
		}
		return arr;
	}

	private static String unmask(int key, char[] arr)
	{
		{
				char[] buffer = arr;
			for (int index = 0, l = buffer.length; index < l; index++)
			{
				buffer[index] ^= key ^ ((index % 7 == 0) ? 84 : (index % 7 == 1) ? 64 : (index % 7 == 2) ? 87 : (index % 7 == 3) ? 66 : (index % 7 == 4) ? 96 : (index % 7 == 5) ? 15 : 116);
			}
			String str = new String(buffer);
			return str.intern();
		}
	}
}
