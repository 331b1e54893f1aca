/*
 * An immutable waypoint holding a name, zone name, player name, x/y/z position and level. It is
 * shared as one semicolon-separated line: toString writes the fields in that order and parse reads
 * them back. matchesCurrent ties a waypoint to the running multiplayer world and session user.
 */
package unnamed;

public class Waypoint {
private static Minecraft game = Minecraft.getInstance();
private final String name;
private final String zoneName;
private final String playerName;
private final int posX;
private final int posZ;
private final int posY;
private final int level;

public Waypoint(String name, String zoneName, String playerName, int posX, int posY, int posZ, int level) {
	this.name = name;
	this.zoneName = zoneName;
	this.playerName = playerName;
	this.posX = posX;
	this.posZ = posZ;
	this.posY = posY;
	this.level = level;
}

public String getName() {
	return this.name;
}

public String getZoneName() {
	return this.zoneName;
}

public String getPlayerName() {
	return this.playerName;
}

public int getPosX() {
	return this.posX;
}

public int getPosY() {
	return this.posY;
}

public int getPosZ() {
	return this.posZ;
}

public int getLevel() {
	return this.level;
}

public boolean matchesCurrent() {
	// Returns false with no world loaded or in singleplayer; otherwise both the world name and the
	// session username must equal the stored strings.
	if (game.world != null && !game.isSingleplayer() && game.world.getWorldInfo().getWorldName().equals(this.zoneName) && game.getSession().username.equals(this.playerName)) {
		return true;
	}
	return false;
}

public double distanceTo(Entity pos) {
	double d0 = this.posX - pos.posX;
	double d1 = this.posY - pos.posY;
	double d2 = this.posZ - pos.posZ;
	// Euclidean distance to the entity's position; offsets of 3, 4 and 0 give 5.
	return Math.sqrt((d0 * d0 + d1 * d1 + d2 * d2));
}

@Override
public String toString() {
	EntityBuffer.get();
	String result = String.valueOf(this.name) + ";" + this.zoneName + ";" + this.playerName + ";"
			+ this.posX + ";" + this.posY + ";" + this.posZ + ";" + this.level;
	if (Entity.getFlagValue() == 0) {
		EntityBuffer.set(new Entity[5]);
	}
	return result;
}

public static Waypoint parse(String line) {
	Entity[] entities = EntityBuffer.get();
	// Expects seven fields: "A;B;C;10;64;-3;0" gives x 10, y 64, z -3 and level 0. Fewer fields or
	// non-numeric numbers make this throw, and a ';' inside a name shifts every later field.
	String[] lines = line.split(";");
	Waypoint waypoint = new Waypoint(lines[0], lines[1], lines[2], Integer.valueOf(lines[3]).intValue(),
			Integer.valueOf(lines[4]).intValue(),
			Integer.valueOf(lines[5]).intValue(), Integer.valueOf(lines[6]).intValue());
	if (entities != null) {
		int counter = Entity.getCounter();
		counter++;
		Entity.setCounter(counter);
	}
	return waypoint;
}
}
