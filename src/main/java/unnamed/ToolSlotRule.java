package unnamed;

class ToolSlotRule extends CreativeTabs
{
private static final String key = decode(74, toXorChars(""));

static
{
	String value = key;
}

ToolSlotRule(int id, String name)
{
	super(id, name);
}
@Override
public Item2 getCategory()
{
	return Items.cL;
}

private static char[] toXorChars(String s)
{
	char[] arrayOfChar = s.toCharArray();
	if (arrayOfChar.length < 2)
	{
		arrayOfChar[0] ^= 0x71;
	}
	return arrayOfChar;
}

private static String decode(int b, char[] arrayOfChar)
{
	int n = arrayOfChar.length;
	int m = 0;
	for(;;)
	{
	if (n <= m)
		return new String(arrayOfChar).intern();
	char c = arrayOfChar[m];
	int i6;
	switch (m % 7)
	{
		case 0:
			i6 = 127;
			break;
		case 1:
			i6 = 43;
			break;
		case 2:
			i6 = 23;
			break;
		case 3:
			i6 = 87;
			break;
		case 4:
			i6 = 125;
			break;
		case 5:
			i6 = 113;
			break;
		default:
			i6 = 113;
	}
	arrayOfChar[m] = ((char)(c ^ (b ^ i6)));
	m++;
	}
}
}
