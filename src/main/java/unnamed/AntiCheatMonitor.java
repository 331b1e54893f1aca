package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

public class AntiCheatMonitor {
	private int alertThreshold;
	private int alertCount;
	private List messages;
	private Map flags;
	private long lastCheckTime;
	private final int windowLimit;
	private final int bufferSize;
	private final int retryCount;
	private List timestamps;
	private double average;
	private double peak;
	private static AntiCheatMonitor instance;
	private long lastValue;
	private static int[] probe;
	private static final String[] encodedStrings;
	
	static {
		String[] decoded = new String[17];
		int count = 0;
		int[] initialProbe = new int[4];
		String outDir = "";
		int padLen = ""
				.length();
		setProbe(initialProbe);
		char blockSize = '\t';
		int offset = -1;
		outer: while (true) {
			int k = 95;
			offset++;
			String chunk = outDir.substring(offset, offset + blockSize);
			int stage = -1;
			while (true) {
				String value = decode(k, toXorChars(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((offset += blockSize) < padLen) {
							blockSize = outDir.charAt(offset);
							break;
						}
						encodedStrings = decoded;
						break outer;
					default:
						decoded[count++] = value;
						if ((offset += blockSize) < padLen) {
							blockSize = outDir.charAt(offset);
							continue outer;
						}
						outDir = "";
						padLen = "".length();
						blockSize = '\u0005';
						offset = -1;
						break;
				}
				k = 11;
				offset++;
				chunk = outDir.substring(offset, offset + blockSize);
				stage = 0;
			}
		}
	}
public AntiCheatMonitor() {
	int[] probe1 = getProbe();
	
	alertThreshold = 4;
	alertCount = 0;
	lastCheckTime = 0L;
	windowLimit = 20;
	bufferSize = 5;
	retryCount = 2;
	average = 0.0;
	peak = 0.0;
	instance = this;
	lastValue = 0L;
	messages = Lists.newArrayList();
	flags = Maps.newHashMap();
	timestamps = Lists.newArrayList();
	if (Entity.getCounter() != 0) {
		setProbe(new int[2]);
	}
}
public void updatePeak(double value) {
	if (value > peak) {
		peak = value;
	}
}
public void recordEvent() {
	timestamps.add(Long.valueOf(System.currentTimeMillis()));
}
public boolean isRateExceeded() {
	int[] probe1 = getProbe();
	int count = 0;
	boolean exceeded = false;
	long currentTime = System.currentTimeMillis();
	List toRemove = Lists.newArrayList();
	int i = 0;
	// while no probe is set, the first element is read before the bounds check
	boolean checkBounds = probe1 != null;
	while (true) {
		if (checkBounds) {
			if (i >= timestamps.size()) {
				timestamps.removeAll(toRemove);
				if (count >= windowLimit) {
					exceeded = true;
				}
				return exceeded;
			}
			checkBounds = false;
			continue;
		}
		long t = ((Long)timestamps.get(i)).longValue();
		if (currentTime - t <= 1000L) {
			count += 1;
			if (probe1 == null) {
				toRemove.add(Long.valueOf(t));
			}
		}
		else {
			toRemove.add(Long.valueOf(t));
		}
		i += 1;
		checkBounds = true;
	}
}
public void reportStatus() {
	if (isRateExceeded()) {
		alertCount += 1;
		Minecraft.getInstance().displayScreen(new CountdownScreen2(encodedStrings[13], alertCount >= alertThreshold));
	}
	if ((!getInstance().isScreenshotClean()) && (System.currentTimeMillis() - lastCheckTime >= TimeUnit.SECONDS.toMillis(45L))) {
		lastCheckTime = System.currentTimeMillis();
		alertCount += 1;
		Minecraft.getInstance().displayScreen(new CountdownScreen2(encodedStrings[10], alertCount >= alertThreshold));
	}
}
public void initialize()
{
	loadMessages();
	initFlags();
}
public boolean hasFlag(Block block) {
	return flags.containsKey(Block.b(block));
}
private void initFlags() {
	setFlag(Blocks.b_, 0);
	setFlag(Blocks.bS, 0);
	setFlag(Blocks.cR, 0);
	setFlag(Blocks.b4, 0);
	setFlag(Blocks.am, 0);
	setFlag(Blocks.aY, 0);
	setFlag(Blocks.aI, 0);
	setFlag(Blocks.az, 0);
	setFlag(Blocks.b3, 0);
}
private void setFlag(Block id, int value) {
	flags.put(Block.b(id), value);
}
public int getFlag(Block block) {
	return ((Integer)flags.get(Block.b(block))).intValue();
}
private void loadMessages() {
	addMessage(encodedStrings[15]);
	addMessage(encodedStrings[6]);
	addMessage(encodedStrings[8]);
	addMessage(encodedStrings[7]);
	addMessage(encodedStrings[9]);
	addMessage(encodedStrings[0]);
	addMessage(encodedStrings[5]);
	addMessage(encodedStrings[16]);
	addMessage(encodedStrings[1]);
	addMessage(encodedStrings[14]);
	addMessage(encodedStrings[11]);
	addMessage(encodedStrings[4]);
	addMessage(encodedStrings[3]);
}
private void addMessage(String name) {
	messages.add(encodedStrings[12] + name + encodedStrings[2]);
}
public boolean isScreenshotClean() {
	int[] probe1 = getProbe();
	ResourceSource cm = Minecraft.getInstance().getDataSource();
	int i = 0;
	// while no probe is set, the first entry is read before the bounds check
	boolean checkBounds = probe1 != null;
	while (true) {
		if (checkBounds) {
			if (i >= messages.size()) {
				return true;
			}
			checkBounds = false;
			continue;
		}
		String name = (String)messages.get(i);
		
		try {
			BufferedImage img = ImageIO.read(cm.getResource(new ResourceLocation(name)).getInputStream());
			if (countTransparentPixels(img) > 0) {
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		i += 1;
		checkBounds = true;
	}
}
private int countTransparentPixels(BufferedImage image) {
	int result = 0;
	int width = image.getWidth();
	int[] probe1 = getProbe();
	int height = image.getHeight();
	int x = 0;
	// while no probe is set, each loop runs its first pass before the bounds check
	boolean checkX = probe1 != null;
	while (true) {
		if (checkX) {
			if (x >= width) {
				return result;
			}
			checkX = false;
			continue;
		}
		int y = 0;
		boolean checkY = probe1 != null;
		while (true) {
			if (checkY) {
				if (y >= height) {
					x++;
					checkX = true;
					break;
				}
				checkY = false;
				continue;
			}
			int col = image.getRGB(x, y);
			int alpha = col >> 24 & 0xFF;
			if (alpha != 255) {
				result += 1;
			}
			y++;
			checkY = true;
		}
	}
}
public static AntiCheatMonitor getInstance() {
	return instance;
}
public long getLastCheckTime() {
	return lastCheckTime;
}
public double getAverage() {
	return average;
}
public void setAverage(double average) {
	this.average = average;
}
public double getPeak() {
	return peak;
}
public void setPeak(double peak) {
	this.peak = peak;
}
public long getLastValue() {
	return lastValue;
}
public void setLastValue(long lastValue) {
	this.lastValue = lastValue;
}
public static void setProbe(int[] aProbe) {
	probe = aProbe;
}
public static int[] getProbe() {
	return probe;
}
private static char[] toXorChars(String s) {
	char[] arr = s.toCharArray();
	if (arr.length < 2) {
		arr[0] ^= 0x5d;
	}
	return arr;
}
private static String decode(int k, char[] arr) {
	int length = arr.length;
	int index = 0;
	while (true) {
		if (length <= index) {
			return new String(arr).intern();
		}
		char c = arr[index];
		int mask;
		switch (index % 7) {
			case 0: mask = 84; break;
			case 1: mask = 104; break;
			case 2: mask = 87; break;
			case 3: mask = 65; break;
			case 4: mask = 113; break;
			case 5: mask = 118; break;
			default: mask = 93; break;
		}
		arr[index] = (char) (c ^ (k ^ mask));
		index++;
	}
}
}
