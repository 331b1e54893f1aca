package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskScheduler {
	private static final Logger LOGGER;
	private List tasks = new ArrayList();
	private List activeTasks = new ArrayList();
	private final Profiler2 profiler;
	private int tickCounter;
	private int tickInterval = 3;

	public TaskScheduler(Profiler2 profiler2) {
		this.profiler = profiler2;
	}

	public void addTask(int i, AiGoal aiGoal) {
		this.tasks.add(new TaskEntry(this, i, aiGoal));
	}

	public void addGoal(int i, AiGoal aiGoal) {
		this.addTask(i, aiGoal);
	}

	public void removeTask(AiGoal aiGoal) {
		Entity[] entities = AiGoal.getEntities();
		Iterator iterator = this.tasks.iterator();
		// without entities the first element is taken without a hasNext() check
		boolean skipCheck = entities == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			TaskEntry taskEntry = (TaskEntry) iterator.next();
			AiGoal goal = taskEntry.goal;
			if (goal == aiGoal) {
				if (this.activeTasks.contains(taskEntry)) {
					goal.stop();
					this.activeTasks.remove(taskEntry);
				}

				iterator.remove();
			}
		}

	}

	public void tick() {
		Entity[] entities = AiGoal.getEntities();
		ArrayList arrayList = new ArrayList();
		Iterator iterator;
		boolean skipCheck;
		boolean checkActive = true;
		if (this.tickCounter++ % this.tickInterval == 0) {
			iterator = this.tasks.iterator();
			skipCheck = entities == null;

			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				TaskEntry taskEntry = (TaskEntry) iterator.next();
				if (this.activeTasks.contains(taskEntry)) {

					if (this.canRun(taskEntry) && this.checkReady(taskEntry) && entities != null) {
						continue;
					}

					taskEntry.goal.stop();
					this.activeTasks.remove(taskEntry);
				}

				if (this.canRun(taskEntry) && taskEntry.goal.canUse()) {

					arrayList.add(taskEntry);

					this.activeTasks.add(taskEntry);
				}
			}
			checkActive = entities == null;
		}

		// drop active tasks that may not continue
		if (checkActive) {
			iterator = this.activeTasks.iterator();
			skipCheck = entities == null;

			while (skipCheck || iterator.hasNext()) {
				skipCheck = false;
				TaskEntry taskEntry = (TaskEntry) iterator.next();
				if (!taskEntry.goal.canContinue()) {

					taskEntry.goal.stop();
					iterator.remove();
				}
			}
		}

		this.profiler.startSection(sections[2]);
		iterator = arrayList.iterator();
		skipCheck = entities == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			TaskEntry taskEntry = (TaskEntry) iterator.next();
			this.profiler.startSection(taskEntry.goal.getClass().getSimpleName());
			taskEntry.goal.start();
			this.profiler.endSection();
		}

		this.profiler.endSection();
		this.profiler.startSection(sections[1]);
		iterator = this.activeTasks.iterator();
		skipCheck = entities == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			TaskEntry taskEntry = (TaskEntry) iterator.next();
			AiGoal goal = taskEntry.goal;

			goal.tick();
		}

		this.profiler.endSection();
	}

	private boolean checkReady(TaskEntry taskEntry) {
		this.profiler.startSection(sections[3]);
		boolean result = taskEntry.goal.canContinue();
		this.profiler.endSection();
		return result;
	}

	private boolean canRun(TaskEntry taskEntry) {
		Entity[] entities = AiGoal.getEntities();
		this.profiler.startSection(sections[0]);
		Iterator iterator = this.tasks.iterator();
		boolean skipCheck = entities == null;

		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			TaskEntry other = (TaskEntry) iterator.next();
			if (other != taskEntry) {
				if (taskEntry.priority >= other.priority) {

					if (this.activeTasks.contains(other) && !this.conflicts(taskEntry, other)) {
						this.profiler.endSection();
						return false;
					}
				}

				else if (this.activeTasks.contains(other) && !other.goal.isInterruptible()) {
					this.profiler.endSection();
					return false;
				}
			}
		}

		this.profiler.endSection();
		return true;
	}

	private boolean conflicts(TaskEntry taskEntry, TaskEntry taskEntry1) {
		return (taskEntry.goal.getFlags() & taskEntry1.goal.getFlags()) == 0;
	}

	private static final String tickSection;
	private static final String[] sections;

	private static char[] toXorChars(String string) {
		char[] array = string.toCharArray();
		if (array.length < 2) {
			array[0] = (char) (array[0] ^ 104);
		}
		return array;
	}

	private static String decodeString(int n, char[] c) {
		char[] array;
		int length = (array = c).length;
		int n2 = n;
		int n4 = 0;
		while (length > n4) {
			int n5 = array[n4];
			int n7;
			switch (n4 % 7) {
			case 0: {
				n7 = 40;
				break;
			}
			case 1: {
				n7 = 2;
				break;
			}
			case 2: {
				n7 = 48;
				break;
			}
			case 3: {
				n7 = 124;
				break;
			}
			case 4: {
				n7 = 14;
				break;
			}
			case 5: {
				n7 = 26;
				break;
			}
			default: {
				n7 = 104;
				break;
			}
			}
			array[n4] = (char) (n5 ^ (n2 ^ n7));
			++n4;
		}
		return new String(array).intern();
	}

	static {
		String[] decodeTable = new String[5];
		int decodeIdx = 0;
		String source = "";
		int len = "".length();
		char c2 = '\u0006';
		int offset = -1;
		loop: while (true) {
			int decodeKey = 42;
			offset++;
			String chunk = source.substring(offset, offset + c2);
			// mode -1: first source, mode 0: second source
			int mode = -1;
			while (true) {
				String decoded = decodeString(decodeKey, toXorChars(chunk));
				decodeTable[decodeIdx++] = decoded;
				offset += c2;
				if (mode == 0) {
					if (offset >= len) {
						break loop;
					}
					c2 = source.charAt(offset);
				} else {
					if (offset < len) {
						c2 = source.charAt(offset);
						continue loop;
					}
					source = "";
					len = "".length();
					c2 = '\u000b';
					offset = -1;
				}
				decodeKey = 58;
				offset++;
				chunk = source.substring(offset, offset + c2);
				mode = 0;
			}
		}
		sections = decodeTable;
		tickSection = sections[4];
		LOGGER = LogManager.getLogger();
	}
}
