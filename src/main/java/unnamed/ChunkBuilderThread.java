/*
 * Background worker that builds chunk geometry and hands it back through two queues guarded by
 * lock. Callers queue chunks with addTask. run takes each chunk with takeTask, waits in suspend
 * until the pause and resume flags allow work, compiles the chunk with this thread's own
 * VertexBatch installed as the global instance, and files it through addFinished. clearFinished
 * then swaps each finished chunk's display lists. The waiting methods sleep on lock, so each flag
 * or queue change made under lock is followed by notifyAll to wake them.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import org.lwjgl.opengl.Pbuffer;

public class ChunkBuilderThread extends Thread
{
	/**
	 * Offscreen GL surface whose context run makes current on this thread.
	 */
	public Pbuffer pbuffer = null;
	
	// mainly used as list locking
	public Object lock = new Object();
	
	// list of tasks waiting to be done
	public List pendingTasks = new LinkedList();
	/**
	 * Chunks built by run that wait for clearFinished; completedCount counts additions until
	 * takeCompletedCount resets it.
	 */
	public List finishedTasks = new LinkedList();
	public int completedCount = 0;
	
	// vertex batch restored after a build, and the one this thread builds into
	public VertexBatch previousProfiler = VertexBatch.instance;
	/**
	 * Installed as VertexBatch.instance only while compileChunk runs; previousProfiler is the
	 * instance that was set when this thread object was created.
	 */
	public VertexBatch buildProfiler = new VertexBatch(2097152);
	/**
	 * Set true by suspend when it lets the worker continue and false while the worker waits there;
	 * pauseAndClear waits for false, and hasWork counts true as work.
	 */
	public boolean idle = false;
	/**
	 * Chunk being compiled, or null; addFinished and the exception path in run reset it, and
	 * waitForCurrent waits for null.
	 */
	public ChunkDisplayListRenderer currentTask = null;
	
	/**
	 * pauseRequested releases suspend outright, resumeRequested releases it only while currentTask
	 * is set, and stopRequested ends run and takeTask.
	 */
	public boolean pauseRequested = false;
	public boolean resumeRequested = false;
	public boolean stopRequested = false;
	
	/**
	 * Queue length at which remainingCapacity reports zero.
	 */
	public static final int MAX_QUEUE = 10;
	
	// messages are stored encoded and decoded when the class loads
	private static final String[] strings;
	
	/**
	 * Walks the packed text as parts, each preceded by a character holding its length. Parts of
	 * the first block are decoded with key 93 and parts of the second with key 115, and the
	 * results are stored in order; strings[1] names the thread and the other entries are messages.
	 */
	static
	{
		String[] decoded = new String[4];
		int count = 0;
		String packed = "";
		int packedLength = ""
				.length();
		char partLength = '*';
		int pos = -1;
		
		outer:
		while(true)
		{
			int key = 93;
			pos++;
			String part = packed.substring(pos, pos + partLength);
			int stage = -1;
			
			while(true)
			{
				String value = decodeString(key, decodeSeed(part));
				
				if(stage == 0)
				{
					decoded[count++] = value;
					if((pos += partLength) >= packedLength)
					{
						strings = decoded;
						break outer;
					}
					partLength = packed.charAt(pos);
				}
				else
				{
					decoded[count++] = value;
					if((pos += partLength) < packedLength)
					{
						partLength = packed.charAt(pos);
						continue outer;
					}
					
					// switch to the second packed block
					packed = "";
					packedLength = ""
							.length();
					partLength = '*';
					pos = -1;
				}
				
				key = 115;
				pos++;
				part = packed.substring(pos, pos + partLength);
				stage = 0;
			}
		}
	}
	
	/**
	 * strings[1] becomes the thread name.
	 */
	public ChunkBuilderThread(Pbuffer pbuffer)
	{
		super(strings[1]);
		this.pbuffer = pbuffer;
	}
	
	/**
	 * Worker loop: after making the pbuffer context current, it repeatedly takes a task, waits in
	 * suspend, compiles the task and files it as finished. It ends when the thread is interrupted,
	 * stopRequested is set, or takeTask returns null. When a build fails, the chunk is marked
	 * dirty and not compiling, and the loop goes on.
	 */
	@Override
	public void run()
	{
		// make the pbuffer's context current on this thread
		int[] vaos = ClassRef.getIds();
		// A failed makeCurrent only prints its trace; the loop still runs.
		try
		{
			pbuffer.makeCurrent();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// get a suspend wrapper
		WrappedListener suspend = new WrappedListener(this, null);
		
		// tryAgain gates the interruption and stop checks; when ClassRef.getIds returned null the
		// first pass skips them, and every later pass runs them.
		boolean tryAgain;
		if(vaos != null)
			tryAgain = true;
		else
			tryAgain = false;
		
		while(true)
		{
			try
			{
				// check for interruption or a stop request before taking the next task
				if(tryAgain)
				{
					if(Thread.interrupted())
						break;
					
					if(stopRequested)
						break;
				}
				
				tryAgain = false;
				
				// grab a chunk to build
				ChunkDisplayListRenderer task = takeTask();
				if(task == null)
					break; // stop requested
				
				// wait until building is allowed
				suspend(null);
				
				// build chunk
				try
				{
					this.currentTask = task;
					// compileChunk writes into the global VertexBatch.instance, so this thread's
					// batch is swapped in for the build.
					VertexBatch.instance = this.buildProfiler;
					task.compileChunk(suspend);
				}
				finally
				{
					// Restored in finally so that an exception from compileChunk does not leave
					// the build batch installed.
					VertexBatch.instance = previousProfiler;
				}
				
				// add to finished queue			
				addFinished(task);
				tryAgain = true;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				
				// set chunk to dirty again
				if(currentTask != null)
				{
					// Clearing compiling and setting dirty return the failed chunk to the state of
					// a chunk that needs building.
					currentTask.compiling = false;
					currentTask.dirty = true;
				}
				
				currentTask = null;
				
				idle = false;
				tryAgain = true;
			}
		}
	}
	
	/**
	 * Queues a chunk at the head when front is true, otherwise at the tail, and wakes takeTask. In
	 * this class only cancelAll clears rebuildScheduled, so queuing the same chunk again before
	 * that throws IllegalArgumentException.
	 */
	public void addTask(RenderChunk task, boolean front)
	{
		int[] ids = ClassRef.getIds();
		synchronized(lock)
		{
			// a chunk may only be queued once
			if(task.rebuildScheduled)
			{
				throw new IllegalArgumentException(strings[3]);
			}
				
			if(front)
			{
				pendingTasks.add(0, task);
				if(ids == null)
					pendingTasks.add(task);
			}
			else
				pendingTasks.add(task);
			
			// note that we've requested the rebuild
			task.rebuildScheduled = true;
			
			lock.notifyAll();
		}
	}
	
	/* Waits for a task. */
	public ChunkDisplayListRenderer takeTask()
	{
		// Removes the head task under lock. While the queue is empty it waits up to 2000 ms at a
		// time, so a stopRequested set without a notify is still seen within about two seconds. It
		// returns null only for a stop seen after a wait.
		synchronized(lock)
		{
			boolean tryAgain;
			if(ClassRef.getIds() != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			while(true)
			{
				if(tryAgain)
				{
					if(pendingTasks.size() > 0)
					{
						ChunkDisplayListRenderer task = (ChunkDisplayListRenderer) pendingTasks.remove(0);
						// Wakes other waiters on lock because the queue length changed.
						lock.notifyAll();
						return task;
					}
				}
				
				tryAgain = false;
				
				try
				{
					lock.wait(2000);
					
					if(stopRequested)
						return null;
					
					tryAgain = true;
				}
				catch(InterruptedException e)
				{
					tryAgain = true;
				}
			}
		}
	}
	
	/**
	 * True if chunks are queued, a chunk is being built, or idle is set.
	 */
	public boolean hasWork()
	{
		synchronized(lock)
		{
			return pendingTasks.size() > 0 || currentTask != null || idle;
		}
	}
	
	/**
	 * Free slots below MAX_QUEUE, never negative: 4 queued gives 6, and 12 queued gives 0.
	 */
	public int remainingCapacity()
	{
		synchronized(lock)
		{
			return pendingTasks.size() > MAX_QUEUE ? 0 : MAX_QUEUE - pendingTasks.size();
		}
	}
	
	/**
	 * Moves a built chunk to finishedTasks, counts it and clears currentTask, which waitForCurrent
	 * waits for.
	 */
	public void addFinished(RenderChunk task)
	{
		synchronized(lock)
		{
			finishedTasks.add(task);
			completedCount++;
			
			currentTask = null;
			idle = false;
			lock.notifyAll();
		}
	}
	
	public void clearFinished()
	{
		// convert all tasks that have finished into display lists
		synchronized(lock)
		{
			boolean tryAgain;
			if(ClassRef.getIds() != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			int idx = 0;
			
			while(true)
			{
				if(tryAgain)
				{
					if(idx >= finishedTasks.size())
						break;
				}
				
				ChunkDisplayListRenderer task = (ChunkDisplayListRenderer) finishedTasks.get(idx);
				// Entries are handled in completion order, and the list is emptied only after
				// every entry has been swapped.
				task.swapDisplayLists();
				task.compiling = false;
				idx++;
				tryAgain = true;
			}
			
			finishedTasks.clear();
		}
	}
	
	/**
	 * Withdraws both requests so that suspend stops releasing the worker. It then waits until idle
	 * is false, which means the worker is parked in suspend's wait, and flushes the finished
	 * tasks.
	 */
	public void pauseAndClear()
	{
		// wait until thread is ready to suspend
		synchronized(lock)
		{
			boolean tryAgain;
			if(ClassRef.getIds() != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			pauseRequested = false;
			resumeRequested = false;
			lock.notifyAll();
			
			while(true)
			{
				if(tryAgain)
				{
					if(!idle)
						break;
				}
				
				try
				{
					lock.wait();
					tryAgain = true;
				}
				catch(InterruptedException e)
				{
					tryAgain = true;
				}
			}
			
			clearFinished();
		}
	}
	
	/**
	 * Lets a worker parked in suspend continue whether or not a chunk is current; if idle is
	 * already set, strings[0] goes to ArrayUtils2.check first.
	 */
	public void requestPause()
	{
		synchronized(lock)
		{
			if(idle)
			{
				ArrayUtils2.check(strings[0]);
			}
			
			pauseRequested = true;
			resumeRequested = false;
			lock.notifyAll();
		}
	}
	
	/**
	 * Returns at once when no chunk is current. Otherwise it keeps setting resumeRequested so that
	 * suspend lets the worker finish its chunk, waits until addFinished clears currentTask, then
	 * calls pauseAndClear. That call re-enters the same monitor, which Java locks allow.
	 */
	public void waitForCurrent()
	{
		synchronized(lock)
		{
			boolean tryAgain;
			if(ClassRef.getIds() != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			if(idle)
			{
				ArrayUtils2.check(strings[2]);
			}
			
			if(currentTask == null)
				return;
			
			while(true)
			{
				if(tryAgain)
				{
					if(currentTask == null)
					{
						pauseAndClear();
						return;
					}
				}
				
				pauseRequested = false;
				resumeRequested = true;
				lock.notifyAll();
				
				try
				{
					lock.wait();
					tryAgain = true;
				}
				catch(InterruptedException e)
				{
					tryAgain = true;
				}
			}
		}
	}
	
	/**
	 * Lets the current build finish and flushes it through waitForCurrent, then empties the queue.
	 * Each discarded chunk gets needsRebuild set and rebuildScheduled cleared, so addTask accepts
	 * it again.
	 */
	public void cancelAll()
	{
		synchronized(lock)
		{
			boolean tryAgain;
			if(ClassRef.getIds() != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			// pause and clear first
			waitForCurrent();
			
			// mark pending chunks as needing their display lists rebuilt
			int idx = 0;
			while(true)
			{
				if(tryAgain)
				{
					if(idx >= pendingTasks.size())
						break;
				}
				
				RenderChunk task = (RenderChunk) pendingTasks.get(idx);
				
				task.needsRebuild = true;
				task.rebuildScheduled = false;
				idx++;
				tryAgain = true;
			}
			
			pendingTasks.clear();
			lock.notifyAll();
		}
	}
	
	/**
	 * Queued chunks plus one for the chunk being built.
	 */
	public int countTasks()
	{
		synchronized(lock)
		{
			int ret = pendingTasks.size();
			if(currentTask != null)
				ret++;
			return ret;
		}
	}
	
	/**
	 * Reads and resets the counter in one locked step, so a completion landing between the read
	 * and the reset cannot be lost.
	 */
	public int takeCompletedCount()
	{
		synchronized(lock)
		{
			int ret = completedCount;
			completedCount = 0;
			return ret;
		}
	}
	
	/**
	 * Sets the flag without locking or notifying, so a thread waiting in takeTask sees it only
	 * when its timed wait ends; terminate also wakes it.
	 */
	public void requestStop()
	{
		stopRequested = true;
	}
	
	/* Asks the thread to stop and wakes it if it waits for a task. */
	public void terminate()
	{
		synchronized(lock)
		{
			stopRequested = true;
			lock.notifyAll();
		}
	}
	
	/**
	 * Parks the worker until pauseRequested is set, or resumeRequested is set while a chunk is
	 * current; it then sets idle, calls onEnd on the listener and returns. On each waiting pass it
	 * calls onBegin, clears idle and notifies, so pauseAndClear can see that the worker has
	 * stopped.
	 */
	public void suspend(ChunkListener l)
	{
		int[] ids = ClassRef.getIds();
		// Yields before taking the lock, which gives other threads a chance to run first.
		Thread.yield();
		
		synchronized(lock)
		{
			boolean tryAgain;
			if(ids != null)
				tryAgain = true;
			else
				tryAgain = false;
			
			while(true)
			{
				if(tryAgain)
				{
					if((pauseRequested || resumeRequested && currentTask != null))
					{
						idle = true;
						
						if(l != null)
							l.onEnd();
						
						lock.notifyAll();
						return;
					}
				}
				
				if(l != null)
					l.onBegin();
				
				idle = false;
				lock.notifyAll();
				
				try
				{
					lock.wait();
					tryAgain = true;
				}
				catch(InterruptedException e)
				{
					tryAgain = true;
				}
			}
		}
	}
	
	/**
	 * XORs the first character with 0x32 when the input has fewer than two characters; longer
	 * input is returned unchanged.
	 */
	private static char[] decodeSeed(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length < 2)
			chars[0] ^= 0x32;
		return chars;
	}
	
	/**
	 * XORs each character in place with key ^ mask, where the mask cycles through seven constants
	 * by index; with key 93, index 0 uses 93 ^ 55 = 106. The result is interned.
	 */
	private static String decodeString(int key, char[] chars)
	{
		for(int i = 0; i < chars.length; i++)
		{
			int mask;
			switch(i % 7)
			{
				case 0: mask = 55; break;
				case 1: mask = 52; break;
				case 2: mask = 71; break;
				case 3: mask = 108; break;
				case 4: mask = 41; break;
				case 5: mask = 101; break;
				default: mask = 50; break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
}
