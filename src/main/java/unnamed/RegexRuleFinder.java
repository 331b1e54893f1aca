package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexRuleFinder extends ExactRuleFinder {

	public static final Pattern PATTERN;

	public RegexRuleFinder(String findOperand, String flagExpr, String blockExpr, String description) {
		super(findOperand, flagExpr, blockExpr, description);
	}

	@Override
	public String getDescription() {
		return new StringBuilder(parts[0]).append(getRegex())
				.append(parts[1])
				.append(getTarget()).append(parts[2])
				.append(getTarget()).toString();
	}
    

	/**
	 * @param unparsedOperand the expression to parse
	 * @param description the description assigned to the rule
	 * @return the regex rule or null if the expression was not the right
	 *         format or its first group was empty
	 */
	public static ChoiceSetting parse2(String unparsedOperand, String description) {
		Matcher matcher = PATTERN.matcher(unparsedOperand);
		if (!matcher.matches()) {
			return null;
		}

		String findOperand = matcher.group(1);
		String flagExpr = matcher.group(2);
		String blockExpr = matcher.group(3);

		if (findOperand == null || findOperand.length() <= 0) {
			return null;
		}

		description=StringUtils2.defaultIfEmpty(description, parts[4]);
				
		RegexRuleFinder rule = new RegexRuleFinder(findOperand, blockExpr, flagExpr, description);

		rule.setEnabled(false);
		return rule;
	}

	@Override
	public boolean isSpecial(String expression) {
		Matcher matcher = PATTERN.matcher(expression);
		if (!matcher.matches()) {
			return false;
		}
		
		return matcher.group(1).matches(getRegex());
	}
	
	@Override
	public boolean isHidden() {
		return false;
	}
	
	private final static String[] parts;
	static {
		String[] strings = new String[5];
		int ssIndex = 0;

		String string = "";

		int stringLength = string.length();
		char currentChar = '\u000b';
		int stringIndex = -1;

		// the strings come in two segments, each decoded with its own key
		outer:
		while (true) {
			int key = 97;
			String _string = string.substring(++stringIndex, stringIndex + currentChar);
			int sw = -1;
			while (true) {
				String decoded = decodeString213(key, toCharArrayXor(_string));
				switch (sw) {
				case 0:
					strings[ssIndex++] = decoded;
					if ((stringIndex += currentChar) < stringLength) {
						currentChar = string.charAt(stringIndex);
						break;
					}
					parts = strings;
					PATTERN = Pattern.compile(RegexRuleFinder.parts[3]);
					break outer;
				default:
					strings[ssIndex++] = decoded;
					if ((stringIndex += currentChar) < stringLength) {
						currentChar = string.charAt(stringIndex);
						continue outer;
					}
					string = "";
					stringLength = string.length();

					currentChar = 'D';
					stringIndex = -1;
					break;
				}
				key = 2;
				_string = string.substring(++stringIndex, stringIndex + currentChar);
				sw = 0;
			}
		}
	}

	private static  String decodeString213(int xorMask, char[] text) {
		char[] chars = text;
		int key = xorMask;
		int length = chars.length;
		int i = 0;
		while (true) {
			int sw = 7;
			if (length <= i) {
				break;
			}

			char c = chars[i];
			int k = key;
			switch (i % sw) {
			case 0:
				k = k ^ 112;
				break;
			case 1:
				k = k ^ 85;
				break;
			case 2:
				k = k ^ 67;
				break;
			case 3:
				k = k ^ 119;
				break;
			case 4:
				k = k ^ 50;
				break;
			case 5:
				k = k ^ 102;
				break;
			default:
				k = k ^ 89;
				break;
			}
			chars[i] = (char) (c ^ k);
			i++;
		}
		return new String(chars).intern();
	}

	private static  char[] toCharArrayXor(String string) {
		char[] charArray = string.toCharArray();
		char c = 89;
		if (charArray.length < 2) {
			charArray[0] ^= c;
		}
		return charArray;
	}
}
