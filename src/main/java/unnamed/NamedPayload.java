/*
 * Bundles a numeric code, a name, a property map and raw bytes. The constructor keeps the given
 * map itself in place of the default LinkedHashMap.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class NamedPayload {

	public int code = 0;
	public String name = null;
	public Map properties = new LinkedHashMap();
	public byte[] payload = null;
	
	public NamedPayload(int code, String name, Map properties, byte[] payload) {
		this.code = code;
		this.name = name;
		this.properties = properties;
		this.payload = payload;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Map getProperties() {
		return properties;
	}
	
	/**
	 * The cast means a non-String value throws ClassCastException.
	 */
	public String getProperty(String key) {
		return (String)this.properties.get(key);
	}

	public byte[] getPayload() {
		return payload;
	}
}
