/*
 * Contract for objects that write themselves into a given JsonElement and return one from
 * readJson.
 */
package unnamed;

import com.google.gson.JsonElement;

public interface JsonStorable
{
	public void writeJson(JsonElement json);
	public JsonElement readJson();
}
