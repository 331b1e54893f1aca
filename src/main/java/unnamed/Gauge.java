/*
 * Models a level between 0 and 100 that advance() moves by step on each call: ADD raises it, TAKE
 * lowers it, and on reaching a bound the phase becomes NONE until enough ticks pass to reverse
 * direction. advance() clamps the result and copies workingLevel back into level, which
 * getFraction and scale divide by maxLevel. A static table of text fragments, filled at class
 * load, supplies the labels that toString places between field values. equals and hashCode both
 * cover all seven fields.
 */
package unnamed;

public class Gauge
{
	private float      maxLevel = 100.0f;

	private float      level;

	private float      workingLevel;

	private float      step;

	private MeterPhase phase;

	private int        interval;

	private int        tick;

	private static final String[] strings;

	static
	{
		// unpacks the encoded string table used by toString()
		String[] decoded = new String[7];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// Each packed string is read as chunks: the first has a preset length, and each later
		// chunk is as long as the char that follows the previous one. The first string is mixed
		// with key 56, then the second with key 78, and the table is published when the second
		// runs out.
		char chunkLength = '\t';
		int pos = -1;
		outer:
		while (true)
		{
			int key = 56;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true)
			{
				String value = mixChars(key, toCharArrayPadded(chunk));
				switch (stage)
				{
				case 0:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(pos);
						break;
					}
					strings = decoded;
					break outer;
				default:
					decoded[count++] = value;
					if ((pos += chunkLength) < packedLength)
					{
						chunkLength = packed.charAt(pos);
						continue outer;
					}
					packed = "";
					packedLength = packed.length();
					chunkLength = '\b';
					pos = -1;
					break;
				}
				key = 78;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	public Gauge(float level, float step, int interval)
	{
		this.level = level;
		this.workingLevel = level;
		this.step = step;
		this.phase = MeterPhase.ADD;
		// The constructor scales interval by 20, so an argument of 3 means 60 ticks, while
		// setInterval stores its argument unscaled.
		this.interval = interval * 0x14;
		this.tick = 0;
	}

	public void advance()
	{
		// the guard only changes the flow when it is non-zero
		int guard = MeterPhase.getGuardState();
		this.workingLevel = this.level;
		// tick counts every call in every phase, so time spent rising or falling also counts
		// toward the wait once the phase is NONE.
		this.tick++;
		update:
		{
			moving:
			{
				switch (this.phase)
				{
				case TAKE:
					this.workingLevel -= this.step;
					if (this.workingLevel <= 0.0F)
					{
						this.phase = MeterPhase.NONE;
						if (guard != 0)
						{
							break;
						}
					}
					break update;
				case ADD:
					break;
				case NONE:
					break moving;
				default:
					break update;
				}
				// ADD path. Example: level 95 with step 10 gives 105, so the phase becomes NONE
				// and the clamp below stores 100.
				this.workingLevel += this.step;
				if (!(this.workingLevel >= 100.0F))
				{
					break update;
				}
				this.phase = MeterPhase.NONE;
				if (guard == 0)
				{
					break update;
				}
			}
			// idle: once the interval has passed, move away from the bound that was reached
			if (this.tick >= this.interval)
			{
				// With interval 60, a gauge that reached 100 at tick 70 reverses on its next call;
				// a NONE gauge between the bounds stays NONE and only has its tick reset.
				this.tick = 0;
				if (this.workingLevel >= 100.0F)
				{
					this.phase = MeterPhase.TAKE;
				}

				if (this.workingLevel <= 0.0F)
				{
					this.phase = MeterPhase.ADD;
				}
			}
		}
		// The clamp uses the literals 0 and 100, not maxLevel, so maxLevel only affects
		// getFraction and scale.
		if (this.workingLevel >= 100.0F)
		{
			this.workingLevel = 100.0F;
		}

		if (this.workingLevel <= 0.0F)
		{
			this.workingLevel = 0.0F;
		}

		this.level = this.workingLevel;
	}

	public float getFraction()
	{
		// Example: level 25 with maxLevel 100 gives 0.25, so scale(200) gives 50; a maxLevel of 0
		// yields an infinite or NaN float instead of an exception.
		return this.level / this.maxLevel;
	}

	public float scale(float value)
	{
		return value * this.getFraction();
	}

	public float getMaxLevel()
	{
		return this.maxLevel;
	}

	public float getLevel()
	{
		return this.level;
	}

	public float getWorkingLevel()
	{
		return this.workingLevel;
	}

	public float getStep()
	{
		return this.step;
	}

	public MeterPhase getPhase()
	{
		return this.phase;
	}

	public int getInterval()
	{
		return this.interval;
	}

	public int getTick()
	{
		return this.tick;
	}

	public void setMaxLevel(float maxLevel)
	{
		this.maxLevel = maxLevel;
	}

	public void setLevel(float level)
	{
		this.level = level;
	}

	public void setWorkingLevel(float workingLevel)
	{
		this.workingLevel = workingLevel;
	}

	public void setStep(float step)
	{
		this.step = step;
	}

	public void setPhase(MeterPhase phase)
	{
		this.phase = phase;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	public void setTick(int tick)
	{
		this.tick = tick;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		} else if (!(o instanceof Gauge))
		{
			return false;
		} else
		{
			Gauge other = (Gauge)o;
			// canEqual lets a subclass refuse equality with a plain Gauge, which keeps equals
			// symmetric.
			if (!other.canEqual(this))
			{
				return false;
			} else if (Float.compare(this.getMaxLevel(), other.getMaxLevel()) != 0)
			{
				return false;
			} else if (Float.compare(this.getLevel(), other.getLevel()) != 0)
			{
				return false;
			} else if (Float.compare(this.getWorkingLevel(), other.getWorkingLevel()) != 0)
			{
				return false;
			} else if (Float.compare(this.getStep(), other.getStep()) != 0)
			{
				return false;
			} else if (this.getInterval() != other.getInterval())
			{
				return false;
			} else if (this.getTick() != other.getTick())
			{
				return false;
			} else
			{
				Object phase = this.getPhase();
				Object otherPhase = other.getPhase();
				if (phase == null)
				{
					if (otherPhase == null)
					{
						return true;
					}
				} else if (phase.equals(otherPhase))
				{
					return true;
				}

				return false;
			}
		}
	}

	protected boolean canEqual(Object object)
	{
		return object instanceof Gauge;
	}

	@Override
	public int hashCode()
	{
		int guard = MeterPhase.getGuardOffset();
		int result = 1;
		// floatToIntBits matches the Float.compare checks in equals (NaN equals NaN, 0.0 differs
		// from -0.0), so equal gauges hash alike; a null phase adds 43.
		result = result * 59 + Float.floatToIntBits(this.getMaxLevel());
		result = result * 59 + Float.floatToIntBits(this.getLevel());
		result = result * 59 + Float.floatToIntBits(this.getWorkingLevel());
		result = result * 59 + Float.floatToIntBits(this.getStep());
		result = result * 59 + this.getInterval();
		result = result * 59 + this.getTick();
		Object phase = this.getPhase();
		result = result * 59 + (phase == null ? 43 : phase.hashCode());
		// When the MeterPhase guard offset is 0, hashing also raises the Entity guard state by
		// one.
		if (guard == 0)
		{
			Entity.setGuardState(Entity.getGuardState() + 1);
		}

		return result;
	}

	@Override
	public String toString()
	{
		int guard = MeterPhase.getGuardState();
		float maxLevel = this.getMaxLevel();
		float level = this.getLevel();
		float workingLevel = this.getWorkingLevel();
		float step = this.getStep();
		MeterPhase phase = this.getPhase();
		int interval = this.getInterval();
		int tick = this.getTick();
		// The labels come from table entries 1, 3, 4, 0, 2, 5, 6 in that order, one placed before
		// each field value.
		StringBuilder builder = new StringBuilder(strings[1]);
		builder.append(maxLevel);
		builder.append(strings[3]);
		builder.append(level);
		builder.append(strings[4]);
		builder.append(workingLevel);
		builder.append(strings[0]);
		builder.append(step);
		builder.append(strings[2]);
		builder.append(phase);
		builder.append(strings[5]);
		builder.append(interval);
		builder.append(strings[6]);
		builder.append(tick);
		builder.append("");
		String string = builder.toString();
		// While the Entity guard state is 0, this raises the MeterPhase guard state, which
		// advance() reads to choose its path after a bound is reached.
		if (Entity.getGuardState() == 0)
		{
			MeterPhase.setGuardState(guard + 1);
		}

		return string;
	}

	private static char[] toCharArrayPadded(String string)
	{
		char[] charArray = string.toCharArray();
		if (charArray.length < 2)
		{
			charArray[0] ^= 2;
		}

		return charArray;
	}

	// xors every char with the key and a repeating seven-value pattern
	private static String mixChars(int magic, char[] charArray)
	{
		for (int index = 0, length = charArray.length; length > index; index++)
		{
			int pattern;
			switch (index % 7)
			{
			case 0:
				pattern = 16;
				break;
			case 1:
				pattern = 46;
				break;
			case 2:
				pattern = 29;
				break;
			case 3:
				pattern = 67;
				break;
			case 4:
				pattern = 79;
				break;
			case 5:
				pattern = 38;
				break;
			default:
				pattern = 2;
			}

			charArray[index] = (char) (charArray[index] ^ (magic ^ pattern));
		}

		return new String(charArray).intern();
	}
}
