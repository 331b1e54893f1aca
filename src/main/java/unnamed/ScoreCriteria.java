/*
 * Contract for a scoreboard criterion: a name, a score computed from a list of entries, and a
 * read-only flag. Its constants are implicitly static and final, shared by all users, and include
 * a single HashMap registry.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ScoreCriteria {
	Map registry = new HashMap();
	ScoreCriteria dummy = new ProviderEntry("dummy");
	ScoreCriteria deathCount = new ProviderEntry("deathCount");
	ScoreCriteria playerKillCount = new ProviderEntry("playerKillCount");
	ScoreCriteria totalKillCount = new ProviderEntry("totalKillCount");
	ScoreCriteria health = new AverageFunction("health");

	String getName();

	int getScore(List entries);

	boolean isReadOnly();
}
