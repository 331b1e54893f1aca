package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class CrashReportSection {
	private final CrashReport crashReport;
	private final String name;
	private final List<ErrorInfo> details = new ArrayList<>();
	private StackTraceElement[] stackTrace = new StackTraceElement[0];

	public CrashReportSection(CrashReport crashReport, String name) {
		this.crashReport = crashReport;
		this.name = name;
	}

	public static String formatPosition(double x, double y, double z) {
		return String.format(strings[15], new Object[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(z), formatBlockPosition(MathHelper2.floor(x), MathHelper2.floor(y), MathHelper2.floor(z))});
	}

	public static String formatBlockPosition(int x, int y, int z) {
		StringBuilder builder = new StringBuilder();

		try {
			builder.append(String.format(strings[9], new Object[]{Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)}));
		} catch (Throwable ignored) {
			builder.append(strings[2]);
		}

		builder.append(strings[12]);

		try {
			int chunkX = x >> 4;
			int chunkZ = z >> 4;
			builder.append(String.format(strings[0], new Object[]{Integer.valueOf(x & 15), Integer.valueOf(y >> 4), Integer.valueOf(z & 15), Integer.valueOf(chunkX), Integer.valueOf(chunkZ), Integer.valueOf(chunkX << 4), Integer.valueOf(chunkZ << 4), Integer.valueOf((chunkX + 1 << 4) - 1), Integer.valueOf((chunkZ + 1 << 4) - 1)}));
		} catch (Throwable ignored) {
			builder.append(strings[6]);
		}

		builder.append(strings[4]);

		try {
			int regionX = x >> 9;
			int regionZ = z >> 9;
			int firstChunkX = regionX << 5;
			int firstChunkZ = regionZ << 5;
			int lastChunkX = (regionX + 1 << 5) - 1;
			int lastChunkZ = (regionZ + 1 << 5) - 1;
			int firstBlockX = regionX << 9;
			int firstBlockZ = regionZ << 9;
			int lastBlockX = (regionX + 1 << 9) - 1;
			int lastBlockZ = (regionZ + 1 << 9) - 1;
			builder.append(String.format(strings[8], new Object[]{Integer.valueOf(regionX), Integer.valueOf(regionZ), Integer.valueOf(firstChunkX), Integer.valueOf(firstChunkZ), Integer.valueOf(lastChunkX), Integer.valueOf(lastChunkZ), Integer.valueOf(firstBlockX), Integer.valueOf(firstBlockZ), Integer.valueOf(lastBlockX), Integer.valueOf(lastBlockZ)}));
		} catch (Throwable ignored) {
			builder.append(strings[17]);
		}

		return builder.toString();
	}

	public void addDetail(String key, Callable callable) {
		try {
			this.addDetailValue(key, callable.call());
		} catch (Throwable e) {
			this.addDetailThrowable(key, e);
		}

	}

	public void addCallable(String key, Callable callable) {
		this.addDetail(key, callable);
	}

	public void addDetail(String key, Object value) {
		this.addDetailValue(key, value);
	}

	public void addDetailValue(String key, Object value) {
		this.details.add(new ErrorInfo(key, value));
	}

	public void addDetailThrowable(String key, Throwable throwable) {
		this.addDetailValue(key, (Object) throwable);
	}

	public int initStackTrace(int depth) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements.length <= 0) {
			return 0;
		} else {
			this.stackTrace = new StackTraceElement[elements.length - 3 - depth];
			System.arraycopy(elements, 3 + depth, this.stackTrace, 0, this.stackTrace.length);
			return this.stackTrace.length;
		}
	}

	public boolean replaceTopFrameIfMatching(StackTraceElement element, StackTraceElement nextElement) {
		if (this.stackTrace.length != 0 && element != null) {
			StackTraceElement top = this.stackTrace[0];
			if (top.isNativeMethod() == element.isNativeMethod() && top.getClassName().equals(element.getClassName()) && top.getFileName().equals(element.getFileName()) && top.getMethodName().equals(element.getMethodName())) {
				if ((nextElement != null) != (this.stackTrace.length > 1)) {
					return false;
				} else if (nextElement != null && !this.stackTrace[1].equals(nextElement)) {
					return false;
				} else {
					this.stackTrace[0] = element;
					return true;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public void trimStackTrace(int count) {
		StackTraceElement[] elements = new StackTraceElement[this.stackTrace.length - count];
		System.arraycopy(this.stackTrace, 0, elements, 0, elements.length);
		this.stackTrace = elements;
	}

	public void appendTo(StringBuilder builder) {
		builder.append(strings[5]).append(this.name).append(strings[18]);
		int[] flowState = getSharedArray();
		builder.append(strings[14]);
		Iterator iterator = this.details.iterator();
		boolean checkNext = flowState == null;

		while (true) {
			if (checkNext) {
				if (!iterator.hasNext()) {
					if (this.stackTrace != null && this.stackTrace.length > 0) {
						builder.append(strings[7]);
						StackTraceElement[] elements = this.stackTrace;
						int length = elements.length;
						int index = 0;
						boolean checkIndex = flowState == null;

						while (true) {
							if (checkIndex) {
								if (index >= length) {
									return;
								}
								checkIndex = false;
							} else {
								StackTraceElement element = elements[index];
								builder.append(strings[10]);
								builder.append(element.toString());
								index++;
								checkIndex = true;
							}
						}
					}

					return;
				}
				checkNext = false;
				continue;
			}

			ErrorInfo info = (ErrorInfo) iterator.next();
			builder.append(strings[3]);
			builder.append(info.getKey());
			builder.append(strings[13]);
			builder.append(info.getMessage());
			checkNext = true;
		}

	}

	public StackTraceElement[] getStackTrace2() {
		return this.stackTrace;
	}

	public static void populateDetails(CrashReportSection crashReportSection, final int xCoord, final int yCoord, final int zCoord, final Block stateProvider, final int selfFlag) {
		int stateId = Block.getStateId(stateProvider);
		crashReportSection.addDetail(strings[16], new ObjectLabel(stateId, stateProvider));
		crashReportSection.addDetail(strings[1], new ValueFormatter(selfFlag));
		crashReportSection.addDetail(strings[11], new TextCallable(xCoord, yCoord, zCoord));
	}

	public static void setSharedArray(int[] array) {
		CrashReportSection.array = array;
	}

	public static int[] getSharedArray() {
		return array;
	}

	private static char[] toCharArrayXor(String source) {
		char[] toCharArray = source.toCharArray();
		if (toCharArray.length < 2) {
			toCharArray[0] ^= 88;
		}

		return toCharArray;
	}

	private static String decryptString(int key, char[] chars) {
		int length = chars.length;

		for (int i = 0; length > i; ++i) {
			int mask;

			switch (i % 7) {
				case 0: {
					mask = 42;
					break;
				}
				case 1: {
					mask = 17;
					break;
				}
				case 2: {
					mask = 77;
					break;
				}
				case 3: {
					mask = 82;
					break;
				}
				case 4: {
					mask = 87;
					break;
				}
				case 5: {
					mask = 64;
					break;
				}
				default: {
					mask = 88;
					break;
				}
			}

			chars[i] ^= (char) (key ^ mask);
		}

		return new String(chars).intern();
	}

	private static final String prefix;
	private static int[] array;
	private static final String[] strings;

	// Decodes the string table in length-prefixed chunks
	static {
		String[] decoded = new String[20];
		int count = 0;
		setSharedArray(null);
		String data = "";
		int dataLength = "".length();
		char chunkLength = 'C';
		int position = -1;
		outer:
		while (true) {
			int key = 127;
			position++;
			String chunk = data.substring(position, position + chunkLength);
			int stage = -1;
			while (true) {
				String value = decryptString(key, toCharArrayXor(chunk));
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							break;
						}
						strings = decoded;
						prefix = strings[19];
						break outer;
					default:
						decoded[count++] = value;
						if ((position += chunkLength) < dataLength) {
							chunkLength = data.charAt(position);
							continue outer;
						}
						data = "";
						dataLength = "".length();
						chunkLength = '\u0004';
						position = -1;
						break;
				}
				key = 29;
				position++;
				chunk = data.substring(position, position + chunkLength);
				stage = 0;
			}
		}
	}
}
