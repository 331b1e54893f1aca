package unnamed;

class ChestSlotRule extends CreativeTabs
{
private static final String key = decode(43, toXorChars(""));

static
{
	String value = key;
}

ChestSlotRule(int id, String name)
{
	super(id, name);
}
@Override
public Item2 getCategory()
{
	return Items.b;
}

private static char[] toXorChars(String str)
{
	char[] arr = str.toCharArray();
	if (arr.length < 2)
	{
		arr[0] ^= 0x33;
	}
	return arr;
}

private static String decode(int mask, char[] arr)
{
	int length = arr.length;
	int i = 0;
	for (;;)
	{
	if (length <= i)
		return new String(arr).intern();
	char ch = arr[i];
	int i2;
	switch (i % 7)
	{
		case 0:
			i2 = 80;
			break;
		case 1:
			i2 = 110;
			break;
		case 2:
			i2 = 30;
			break;
		case 3:
			i2 = 3;
			break;
		case 4:
			i2 = 98;
			break;
		case 5:
			i2 = 15;
			break;
		default:
			i2 = 51;
	}
	arr[i] = ((char)(ch ^ (mask ^ i2)));
	i++;
	}
}
}
