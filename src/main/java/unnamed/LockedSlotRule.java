package unnamed;

class LockedSlotRule extends CreativeTabs
{
private static final String key = decode(82, toXorChars(""));

static
{
	String value = key;
}

LockedSlotRule(int id, String regName)
{
	super(id, regName);
}
@Override
public Item2 getCategory()
{
	return Item2.getItemFromBlock(Blocks.bm);
}

private static char[] toXorChars(String s)
{
	char[] arr = s.toCharArray();
	if (arr.length < 2)
	{
		arr[0] ^= 0x78;
	}
	return arr;
}

private static String decode(int b, char[] arr)
{
	int length = arr.length;
	int l = 0;
	for(;;)
	{
		if (length <= l)
			return new String(arr).intern();
		char c2 = arr[l];
		int i7;
		switch (l % 7)
		{
			case 0:
				i7 = 101;
				break;
			case 1:
				i7 = 65;
				break;
			case 2:
				i7 = 44;
				break;
			case 3:
				i7 = 65;
				break;
			case 4:
				i7 = 37;
				break;
			case 5:
				i7 = 110;
				break;
			default:
				i7 = 120;
		}
		arr[l] = ((char)(c2 ^ (b ^ i7)));
		l++;
	}
}
}
