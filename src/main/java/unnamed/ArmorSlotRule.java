package unnamed;

class ArmorSlotRule extends CreativeTabs
{
private static final String key = decode(44, toXorChars(""));

static
{
String value = key;
}

ArmorSlotRule(int id, String name)
{
super(id, name);
}
@Override
public Item2 getCategory()
{
return Items.aH;
}

private static char[] toXorChars(String s)
{
char[] val11 = s.toCharArray();
if (val11.length < 2)
{
	val11[0] ^= 0x47;
}
return val11;
}

private static String decode(int val7, char[] val11)
{
int val12 = val11.length;
int val10 = 0;
do {
	if (val12 <= val10)
	{
		String val17 = new String(val11).intern();
		return val17;
	}
	char val20 = val11[val10];
	int val21 = val10 % 7;
	int val22;
	switch (val21)
	{
		case 0:
			val22 = 119;
			break;
		case 1:
			val22 = 111;
			break;
		case 2:
			val22 = 85;
			break;
		case 3:
			val22 = 25;
			break;
		case 4:
			val22 = 100;
			break;
		case 5:
			val22 = 42;
			break;
		default:
			val22 = 71;
			break;
	}
	val11[val10] = ((char)(val20 ^ (val7 ^ val22)));
	val10++;
} while (true);
}
}
