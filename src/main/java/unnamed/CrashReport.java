package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport {
	private static final Logger logger;
	private final String message;
	private final Throwable cause;
	private final CrashReportSection section = new CrashReportSection(this, CrashReport.strings[41]);
	private final List sections = new ArrayList();
	private File file;
	private boolean trimming = true;
	private StackTraceElement[] stackTrace = new StackTraceElement[0];
	private static final String header;
	private static final String[] strings;

	// decodes the string table from two encoded blobs, each with its own key
	static {
		String[] decoded = new String[57];
		int count = 0;
		String blob = "";
		int length = "".length();
		char chunkLength = '\u000e';
		int position = -1;
		int key = 55;
		while (true) {
			position++;
			decoded[count++] = xorDecode(key, toChars(blob.substring(position, position + chunkLength)));
			if ((position += chunkLength) < length) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (key == 90) {
				break;
			}
			blob = "";
			length = "".length();
			chunkLength = '\u0016';
			position = -1;
			key = 90;
		}
		strings = decoded;
		header = strings[47];
		logger = LogManager.getLogger();
	}

	public CrashReport(String message, Throwable cause) {
		this.message = message;
		this.cause = cause;
		this.initSections();
	}

	private void initSections() {
		this.section.addCallable(strings[5], new LabelCallable2(this));
		this.section.addCallable(strings[53], new SystemInfoTask(this));
		this.section.addCallable(strings[48], new SystemInfoTask2(this));
		this.section.addCallable(strings[50], new SystemDetailsCollector(this));
		this.section.addCallable(strings[9], new MemoryStatusTask(this));
		this.section.addCallable(strings[20], new JvmArgumentsCallable(this));
		this.section.addCallable(strings[0], new MemoryStatsTask(this));
		this.section.addCallable(strings[30], new NameLookupTask(this));
	}

	public String getDescription() {
		return this.message;
	}

	public Throwable getCause() {
		return this.cause;
	}

	public void appendDetails(StringBuilder builder) {
		int[] sharedArray = CrashReportSection.getSharedArray();
		if (this.stackTrace == null || this.stackTrace.length <= 0) {
			if (this.sections.size() > 0) {
				this.stackTrace = (StackTraceElement[]) ArrayUtils.subarray(((CrashReportSection) this.sections.get(0)).getStackTrace2(), 0, 1);
			}
		}

		if (this.stackTrace != null && this.stackTrace.length > 0) {
			builder.append(strings[38]);
			builder.append(strings[36]);
			StackTraceElement[] frames = this.stackTrace;
			int frameCount = frames.length;

			boolean forceFirst = sharedArray != null;

			for (int index = 0; forceFirst || index < frameCount; ++index) {
				StackTraceElement frame = frames[index];
				builder.append("\t").append(strings[29]).append(frame.toString());
				builder.append("\n");
				forceFirst = false;
			}

			builder.append("\n");
		}

		Iterator iterator = this.sections.iterator();

		boolean forceNext = sharedArray != null;

		while (forceNext || iterator.hasNext()) {
			CrashReportSection next = (CrashReportSection) iterator.next();
			next.appendTo(builder);
			builder.append(strings[16]);
			forceNext = false;
		}

		this.section.appendTo(builder);
	}

	public String getStackTraceString() {
		StringWriter stringWriter = null;
		PrintWriter printWriter = null;
		Object throwable = this.cause;
		if (((Throwable) throwable).getMessage() == null) {
			if (throwable instanceof NullPointerException) {
				throwable = new NullPointerException(this.message);
			} else if (throwable instanceof StackOverflowError) {
				throwable = new StackOverflowError(this.message);
			} else if (throwable instanceof OutOfMemoryError) {
				throwable = new OutOfMemoryError(this.message);
			}

			((Throwable) throwable).setStackTrace(this.cause.getStackTrace());
		}

		((Throwable) throwable).toString();

		String result;
		try {
			stringWriter = new StringWriter();
			printWriter = new PrintWriter(stringWriter);
			((Throwable) throwable).printStackTrace(printWriter);
			result = stringWriter.toString();
		} finally {
			IOUtils.closeQuietly(stringWriter);
			IOUtils.closeQuietly(printWriter);
		}

		return result;
	}

	public String generateReport() {
		StringBuilder builder = new StringBuilder();
		builder.append(strings[37]);
		builder.append(strings[39]);
		int[] sharedArray = CrashReportSection.getSharedArray();
		builder.append(randomTagline());
		builder.append(strings[25]);
		builder.append(strings[22]);
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		builder.append(dateFormat.format(new Date()));
		builder.append("\n");
		builder.append(strings[31]);
		builder.append(this.message);
		builder.append(strings[16]);
		builder.append(this.getStackTraceString());
		builder.append(strings[11]);

		if (sharedArray != null) {
			int counter = FlowCounter.getValue();
			counter++;
			FlowCounter.setValue(counter);
		}

		for (int index = 0; index < 87; ++index) {
			builder.append("");
		}

		builder.append(strings[16]);
		this.appendDetails(builder);
		return builder.toString();
	}

	public File getFile() {
		return this.file;
	}

	public boolean saveToFile(File reportFile) {
		if (this.file != null) {
			return false;
		} else {
			if (reportFile.getParentFile() != null) {
				reportFile.getParentFile().mkdirs();
			}

			try {
				FileWriter writer = new FileWriter(reportFile);
				writer.write(this.generateReport());
				writer.close();
				this.file = reportFile;
				return true;
			} catch (Throwable error) {
				logger.error(new StringBuilder(strings[27]).append(reportFile).toString(), error);
				return false;
			}
		}
	}

	public CrashReportSection getSection() {
		return this.section;
	}

	public CrashReportSection addSection(String name) {
		return this.addSection(name, 1);
	}

	public CrashReportSection addSection(String name, int depth) {
		CrashReportSection newSection = new CrashReportSection(this, name);
		int[] sharedArray = CrashReportSection.getSharedArray();
		if (this.trimming) {
			int captured = newSection.initStackTrace(depth);
			StackTraceElement[] causeTrace = this.cause.getStackTrace();
			StackTraceElement frame = null;
			StackTraceElement nextFrame = null;
			int offset = causeTrace.length - captured;
			if (offset < 0) {
				System.out.println(new StringBuilder(strings[32]).append(causeTrace.length).append("").append(captured).append("").toString());
			}

			if (causeTrace != null & offset >= 0 & offset < causeTrace.length) {
				frame = causeTrace[offset];
				if (causeTrace.length + 1 - captured < causeTrace.length) {
					nextFrame = causeTrace[causeTrace.length + 1 - captured];
				}
			}

			this.trimming = newSection.replaceTopFrameIfMatching(frame, nextFrame);
			trim: {
				if (captured > 0 & !this.sections.isEmpty()) {
					CrashReportSection previous = (CrashReportSection) this.sections.get(this.sections.size() - 1);
					previous.trimStackTrace(captured);
					if (sharedArray == null) {
						break trim;
					}
				}

				if (causeTrace != null & causeTrace.length >= captured & offset >= 0 & offset < causeTrace.length) {
					this.stackTrace = new StackTraceElement[offset];
					System.arraycopy(causeTrace, 0, this.stackTrace, 0, this.stackTrace.length);
					if (sharedArray == null) {
						break trim;
					}
				}

				this.trimming = false;
			}
		}

		this.sections.add(newSection);
		return newSection;
	}

	private static String randomTagline() {
		String[] taglines = new String[34];
		taglines[0] = strings[46];
		taglines[1] = strings[2];
		taglines[2] = strings[28];
		taglines[3] = strings[52];
		taglines[4] = strings[44];
		taglines[5] = strings[1];
		taglines[6] = strings[12];
		taglines[7] = strings[35];
		taglines[8] = strings[33];
		taglines[9] = strings[40];
		taglines[10] = strings[54];
		taglines[11] = strings[10];
		taglines[12] = strings[19];
		taglines[13] = strings[7];
		taglines[14] = strings[13];
		taglines[15] = strings[3];
		taglines[16] = strings[26];
		taglines[17] = strings[43];
		taglines[18] = strings[18];
		taglines[19] = strings[21];
		taglines[20] = strings[34];
		taglines[21] = strings[4];
		taglines[22] = strings[42];
		taglines[23] = strings[14];
		taglines[24] = strings[6];
		taglines[25] = strings[15];
		taglines[26] = strings[23];
		taglines[27] = strings[45];
		taglines[28] = strings[49];
		taglines[29] = strings[8];
		taglines[30] = strings[24];
		taglines[31] = strings[56];
		taglines[32] = strings[55];
		taglines[33] = strings[51];
		String[] choices = taglines;

		String result;
		try {
			long now = System.nanoTime();
			int choiceCount = choices.length;
			long remainder = now % (long) choiceCount;
			int index = (int) remainder;
			result = choices[index];
		} catch (Throwable error) {
			result = strings[17];
		}

		return result;
	}

	public static CrashReport wrap(Throwable cause, String description) {
		int[] sharedArray = CrashReportSection.getSharedArray();
		CrashReport report;
		if (cause instanceof ReportedException) {
			report = ((ReportedException) cause).getCrashReport();
			if (sharedArray == null) {
				return report;
			}
		}

		report = new CrashReport(description, cause);
		return report;
	}

	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 27;
		}

		return chars;
	}

	// xors each char with the key and a position-dependent mask
	private static String xorDecode(int key, char[] chars) {
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 109;
					break;
				case 1:
					mask = 77;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 13;
					break;
				case 4:
					mask = 98;
					break;
				case 5:
					mask = 76;
					break;
				default:
					mask = 27;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}

		return (new String(chars)).intern();
	}
}
