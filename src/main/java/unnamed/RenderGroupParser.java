package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/** Reads a player's downloaded model layers: one layout object, or an array of them. */
public class RenderGroupParser {

    private final String url;

    public RenderGroupParser(String url) {
        this.url = url;
    }

    public RenderGroupList parse(JsonElement element) {
        RenderGroupList list = new RenderGroupList();
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                list.addGroup(SceneLoader.parseLayout(array.get(i).getAsJsonObject()));
            }
        } else if (element.isJsonObject()) {
            list.addGroup(SceneLoader.parseLayout(element.getAsJsonObject()));
        } else {
            throw new JsonParseException("No model layers in " + this.url);
        }
        return list;
    }
}
