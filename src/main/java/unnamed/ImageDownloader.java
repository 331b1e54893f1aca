package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

class ImageDownloader extends Thread
{
	final RemoteImageTexture entry;
	private static final String stringKey;
	private static final String[] strings;

	static
	{
		// Decodes the string table used by this thread.
		String[] table = new String[6];
		int i = 0;
		String s = "";
		int length = "".length();
		char c = '\n';
		int j = -1;

		outer:
		while (true)
		{
			int key = 4;
			++j;
			String s1 = s.substring(j, j + c);
			int state = -1;

			while (true)
			{
				String decoded = decodeString(key, toXorChars(s1));

				switch (state)
				{
				case 0:
					table[i++] = decoded;

					if ((j += c) < length)
					{
						c = s.charAt(j);
						break;
					}

					strings = table;
					stringKey = strings[4];
					break outer;

				default:
					table[i++] = decoded;

					if ((j += c) < length)
					{
						c = s.charAt(j);
						continue outer;
					}

					s = "";
					length = "".length();
					c = '\u000b';
					j = -1;
					break;
				}

				key = 89;
				++j;
				s1 = s.substring(j, j + c);
				state = 0;
			}
		}
	}

	ImageDownloader(RemoteImageTexture texture, String name)
	{
		super(name);
		entry = texture;
	}

	@Override
	public void run()
	{
		HttpURLConnection connection = null;
		VertexBatch.getStringTable();
		RemoteImageTexture.LOGGER2.debug(strings[3], entry.url, entry.file);

		if (entry.shouldUseProxy())
		{
			entry.downloadImage();
			return;
		}

		try
		{
			connection = (HttpURLConnection)(new URL(entry.url)).openConnection(Minecraft.getInstance().getProxy());
			connection.addRequestProperty(strings[0], strings[2]);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.connect();
			BufferedImage image;

			if ((connection.getResponseCode() / 100) == 2)
			{
				if (entry.file != null)
				{
					FileUtils.copyInputStreamToFile(connection.getInputStream(), entry.file);
					image = ImageIO.read(entry.file);
				}
				else
				{
					image = ImageIO.read(connection.getInputStream());
				}

				if (entry.imageProcessor != null)
				{
					image = entry.imageProcessor.apply(image);
				}

				entry.setImage(image);
			}
			else if (connection.getErrorStream() != null)
			{
				ArrayUtils2.closeQuietly(connection.getErrorStream());
			}
		}
		catch (Exception exception)
		{
			RemoteImageTexture.LOGGER2.error(strings[1] + exception.getClass().getName() + strings[5] + exception.getMessage());
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}

			entry.loadResult = entry.image != null;
		}
	}

	private static char[] toXorChars(String label)
	{
		char[] chars = label.toCharArray();

		if (chars.length < 2)
		{
			chars[0] ^= 0x64;
		}

		return chars;
	}

	// XOR-decodes the chars with the seed and a key chosen by position.
	private static String decodeString(int key, char[] chars)
	{
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;
		int index = 0;

		while (length > index)
		{
			char[] current = buffer;
			int xorKey = seed;
			int pos = index;
			char ch = current[pos];
			int j = index % 7;
			int mask = 0;

			switch (j)
			{
			case 0:
				mask = 26;
				break;

			case 1:
				mask = 122;
				break;

			case 2:
				mask = 59;
				break;

			case 3:
				mask = 112;
				break;

			case 4:
				mask = 115;
				break;

			case 5:
				mask = 13;
				break;

			default:
				mask = 100;
			}

			current[pos] = (char)(ch ^ xorKey ^ mask);
			++index;
		}

		return (new String(buffer)).intern();
	}
}
