package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectorParser {
	private static final Pattern selectorPattern;
	private static final Pattern argumentPattern;
	private static final Pattern remainderPattern;
	private static final String defaultName;
	private static final String[] strings;
	static {
		// The string table is packed in two blocks: the first decoded with key 68, the second with key 101
		String[] dcp = new String[14];
		int index = 0;
		String obf = "";
		char chunkLength = '\u0002';
		int base = 0;
		while (true) {
			dcp[index++] = unmask(68, toChars(obf.substring(base, base += chunkLength)));
			if (base >= obf.length()) {
				break;
			}
			chunkLength = obf.charAt(base++);
		}
		obf = "";
		chunkLength = '\u0004';
		base = 0;
		while (true) {
			dcp[index++] = unmask(101, toChars(obf.substring(base, base += chunkLength)));
			if (base >= obf.length()) {
				break;
			}
			chunkLength = obf.charAt(base++);
		}
		strings = dcp;
		defaultName = strings[4];
		selectorPattern = Pattern.compile(strings[6]);
		argumentPattern = Pattern.compile(strings[11]);
		remainderPattern = Pattern.compile(strings[8]);
	}
	
	
	public static Entity findSingle(Plugin sender, String selectorString) {
		Entity[] entities = resolveEntities(sender, selectorString);
		if (entities == null || entities.length != 1) {
			return null;
		}
		return entities[0];
	}

	public static TextComponent resolveComponents(Plugin sender, String selectorString) {
		int flag = CommandHelper.getFlag();
		Entity[] entities = resolveEntities(sender, selectorString);
		if (entities != null && entities.length != 0) {
			TextComponent[] components = new TextComponent[entities.length];
			for (int i = 0; i < components.length; i++){
				components[i] = entities[i].getController();
			}
			return CommandHelper.joinChatComponents(components);
		} else {
			return null;
		}
	}

	public static Entity[] resolveEntities(Plugin sender, String selectorString) {
		Matcher matcher = selectorPattern.matcher(selectorString);
		if (!matcher.matches()) {
			return null;
		}
		Map argMap = parseArgs(matcher.group(2));
		String type = matcher.group(1);
		int x = defaultX(type);
		int y = defaultY(type);
		int z = defaultZ(type);
		int radius = defaultRadius(type);
		int amount = countFromSpec(type);
		int gameType = GameType.NOT_SET.getId();
		BlockPos center = sender.getIcon();
		Map scoreMap = extractPrefixedArgs(argMap);
		String name = null;
		String teamName = null;
		boolean needWorld = false;
		if (argMap.containsKey(strings[1])) {
			x = MathHelper2.parseIntOrDefault((String)argMap.get(strings[2]), x);
			needWorld = true;
		}
		if (argMap.containsKey("")) {
			y = MathHelper2.parseIntOrDefault((String)argMap.get(""), y);
			needWorld = true;
		}
		if (argMap.containsKey(strings[3])) {
			z = MathHelper2.parseIntOrDefault((String)argMap.get(strings[0]), z);
		}
		if (argMap.containsKey("")) {
			radius = MathHelper2.parseIntOrDefault((String)argMap.get(""), radius);
		}
		if (argMap.containsKey("")) {
			center.x = MathHelper2.parseIntOrDefault((String)argMap.get(""), center.x);
			needWorld = true;
		}
		if (argMap.containsKey("")) {
			center.y = MathHelper2.parseIntOrDefault((String)argMap.get(""), center.y);
			needWorld = true;
		}
		if (argMap.containsKey("")) {
			center.z = MathHelper2.parseIntOrDefault((String)argMap.get(""), center.z);
			needWorld = true;
		}
		if (argMap.containsKey("")) {
			gameType = MathHelper2.parseIntOrDefault((String)argMap.get(""), gameType);
		}
		if (argMap.containsKey("")) {
			amount = MathHelper2.parseIntOrDefault((String)argMap.get(""), amount);
		}
		if (argMap.containsKey(strings[12])) {
			teamName = (String)argMap.get(strings[5]);
		}
		if (argMap.containsKey(strings[9])) {
			name = (String)argMap.get(strings[10]);
		}
		World2 world = needWorld ? sender.getWorld() : null;
		if (type.equals("") || type.equals("")) {
			List<Entity> entities = GameServer.getInstance().getPlayerManager().findPlayers(center, x, y, amount, gameType, z, radius, scoreMap, name, teamName, world);
			return entities.isEmpty() ? new Entity[0] : (Entity[])entities.toArray(new Entity[entities.size()]);
		} else if (type.equals("")) {
			List<Entity> entities = GameServer.getInstance().getPlayerManager().findPlayers(center, x, y, 0, gameType, z, radius, scoreMap, name, teamName, world);
			
			Collections.shuffle(entities);
			entities = entities.subList(0, Math.min(amount, entities.size()));
			return entities.isEmpty() ? new Entity[0] : (Entity[])entities.toArray(new Entity[entities.size()]);
		} 
		return null;
	}

	public static Map extractPrefixedArgs(Map m) {
		int flag = CommandHelper.getFlagValue();
		Map scores = new HashMap();
		for (Object k : m.keySet()) {
			String key = (String)k;
			if (key.startsWith(strings[13]) && key.length() > strings[7].length()) {
				String objectiveName = key.substring(strings[7].length());
				int value = MathHelper2.parseIntOrDefault((String)m.get(key), 1);
				scores.put(objectiveName, value);
			}
		}
		return scores;
	}
	
	/*
	 * Returns true if the selector's entity count is anything other than one
	 */
	public static boolean hasLimit(String selectorString) {
		Matcher matcher = selectorPattern.matcher(selectorString);
		if (!matcher.matches()) {
			return false;
		}
		Map argMap = parseArgs(matcher.group(2));
		String type = matcher.group(1);
		int amount = countFromSpec(type);
		if (argMap.containsKey("")) {
			amount = MathHelper2.parseIntOrDefault((String)argMap.get(""), amount);
		}
		return amount != 1;
	}
	
	/*
	 * Returns true if the string is a selector of the given type, or of any type when type is null
	 */
	public static boolean matchesType(String selector, String type) {
		Matcher matcher = selectorPattern.matcher(selector);
		if (!matcher.matches()) {
			return false;
		}
		String subtype = matcher.group(1);
		if (type == null || type.equals(subtype)) {
			return true;
		}
		return false;
	}
	
	public static boolean matches(String selector) {
		return matchesType(selector, null);
	}
	
	private static final int defaultX(String type) {
		return 0;
	}

	private static final int defaultY(String type) {
		return 0;
	}

	private static final int defaultRadius(String type) {
		return Integer.MAX_VALUE;
	}
	
	private static final int defaultZ(String type) {
		return 0;
	}
	
	private static final int countFromSpec(String type) {
		
		return type.equals("") ? 0 : 1;
	}

	private static Map parseArgs(String arguments) {
		int flag = CommandHelper.getFlag();
		Map m = new HashMap();
		if (arguments == null) {
			return m;
		}
		Matcher am = argumentPattern.matcher(arguments);
		int index = 0;
		int end = -1;
		while (am.find()) {
			String key = null;
			switch (index++) {
				case 0:
					key = "";
					break;
				case 1:
					key = "";
					break;
				case 2:
					key = "";
					break;
				case 3:
					key = "";
					break;
			}
			if (key != null && am.group(1).length() > 0) {
				m.put(key, am.group(1));
			}
			end = am.end();
		}
		if (end < arguments.length()) {
			Matcher rm = remainderPattern.matcher(end == -1 ? arguments : arguments.substring(end));
			while (rm.find()) {
				m.put(rm.group(1), rm.group(2));
			}
		}
		return m;
	}

	private static char[] toChars(String str){
		char[] arr = str.toCharArray();
		if(arr.length < 2){
			arr[0] ^= 28;
		}
		return arr;
	}

	private static String unmask(int key, char[] arr) {
		int l;
		{
			char[] buffer = arr;
			l = buffer.length;
			for (int index = 0; index < l; index++) {
				buffer[index] ^= key ^ (index%7 == 0 ? 106 : index%7 == 1 ? 4 : index%7 == 2 ? 120 : index%7 == 3 ? 7 : index%7 == 4 ? 47 : index%7 == 5 ? 119 : 28);
			}
			String str = new String(buffer);
			return str.intern();
		}
	}
}
