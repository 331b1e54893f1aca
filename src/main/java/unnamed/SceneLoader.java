/*
 * Loads a layered model description from JSON. parseLayout checks the top-level type, reads the
 * texture size and the bone list, and resolves template inheritance between bones. It then hands
 * each bone to parseItem, which wraps the part tree built by parseModel in a BoneBinding with a
 * mode from parseMode and a float limit. parseModel recurses into child objects and applies
 * per-axis mirroring to positions, rotations and cube boxes. Every JSON key and message comes from
 * a string table that the static initializer decodes once. A missing required field raises
 * JsonParseException, while an unexpected bone type or mode name only warns.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SceneLoader 
{
	public static JsonParser parser;
	/**
	 * Holds the same table entry as itemTypeKey, which is also the key parseItem reads the bone
	 * type from.
	 */
	public static final String typeKey;

	static
	{
		// Sixty slots, and count advances once per decoded segment, so the two blocks together
		// must yield exactly sixty segments for the fixed-index assignments below to line up.
		String[] decoded = new String[60];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char segmentLength = 20;
		int position = -1;
		int key = 66;
		boolean lastBlock = false;

		// Two packed blocks; each segment after the first is prefixed by its length
		while (true)
		{
			// position rests on the length character, or on -1 at a block start, so it steps past
			// it before the segment is cut. For the first segment, -1 becomes 0, chars 0 to 19 are
			// cut, and position moves to 20, where the next length is read.
			++position;
			String segment = packed.substring(position, position + segmentLength);
			decoded[count++] = xorString(key, toXorChars(segment));
			position += segmentLength;

			// While chars remain, the char at position gives the next segment's length. When the
			// first block runs out, the second is loaded with its own first length and key, and
			// running out of that one ends the loop.
			if (position < packedLength)
			{
				segmentLength = packed.charAt(position);
			}
			else if (lastBlock)
			{
				break;
			}
			else
			{
				packed = "";
				packedLength = "".length();
				segmentLength = 10;
				position = -1;
				key = 85;
				lastBlock = true;
			}
		}

		// Publishes the table; the named fields are aliases for fixed indices, and typeKey and
		// itemTypeKey both alias entry 8.
		strings = decoded;
		overlayBoundsKey = decoded[55];
		key17 = decoded[17];
		overlayTextureOffsetKey = decoded[2];
		key36 = decoded[36];
		key15 = decoded[15];
		key57 = decoded[57];
		key50 = decoded[50];
		key41 = decoded[41];
		key39 = decoded[39];
		key22 = decoded[22];
		key54 = decoded[54];
		key42 = decoded[42];
		key28 = decoded[28];
		key53 = decoded[53];
		typeKey = decoded[8];
		key1 = decoded[1];
		key10 = decoded[10];
		key27 = decoded[27];
		key56 = decoded[56];
		itemTypeKey = decoded[8];
		overlayInflationKey = decoded[24];
		key21 = decoded[21];
		// The parser is created last, after every static final has been assigned.
		parser = new JsonParser();
	}

	/**
	 * Returns a RenderGroup holding the texture size, the waterproof flag and the parsed bones in
	 * the order of the bone array; bones that parseItem rejects are left out.
	 */
	public static RenderGroup parseLayout(JsonObject globalData)
	{
		String type = JsonFields.getString(globalData, strings[18]);
		int[] flags = ClassRef.getFlags();

		try
		{
			// A type mismatch aborts the whole layout, and the type that was found is appended to
			// the message.
			if (!ArrayUtils2.isEqual(type, strings[58]))
			{
				throw new JsonParseException(strings[9] + type);
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		// The texture size is a required two-element integer array, width first and height second.
		int[] texSize = JsonFields.getIntArray(globalData.get(strings[11]), 2);
		requireValue(texSize, strings[16]);
		Dimension texResolution = new Dimension(texSize[0], texSize[1]);
		boolean isWaterproof = JsonFields.getBoolean(globalData, strings[13], false);
		// The cast expects an array value, and requireValue then rejects a missing one.
		JsonArray rawBones = (JsonArray)globalData.get(strings[43]);
		requireValue(rawBones, strings[40]);
		// Template ids map to the bone objects themselves, so later bones inherit the fully merged
		// version of a template, including anything it inherited in turn.
		Map<String, JsonObject> templates = new HashMap();
		List<BoneBinding> bones = new ArrayList();
		new ArrayList();
		// Without flags the first element is read before the bounds check
		boolean checkBounds = flags != null;

		for (int index = 0; !checkBounds || index < rawBones.size(); ++index)
		{
			checkBounds = true;
			JsonObject rawBone = (JsonObject)rawBones.get(index);
			String extendId = JsonFields.getString(rawBone, strings[23]);

			// Inheritance only looks back: templates is filled in document order, so a template
			// must appear earlier in the array than any bone that extends it.
			if (extendId != null)
			{
				JsonObject template = (JsonObject)templates.get(extendId);

				try
				{
					// With flags set, a bone naming an unknown template gets a warning and is
					// skipped entirely.
					if (template == null)
					{
						ArrayUtils2.warn(strings[32] + extendId);
						if (flags != null)
						{
							continue;
						}
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				// Copy inherited values the bone does not set itself
				Iterator father = template.entrySet().iterator();
				boolean checkNext = flags != null;

				while (!checkNext || father.hasNext())
				{
					checkNext = true;
					Map.Entry list = (Map.Entry)father.next();
					// Only keys the bone lacks are copied, so the bone's own values win. For
					// example, template {a:1,b:2} and bone {b:5} give the bone {b:5,a:1}. The
					// added values are the template's own JsonElement objects.
					if (!rawBone.has((String)list.getKey()))
					{
						rawBone.add((String)list.getKey(), (JsonElement)list.getValue());
					}
				}
			}

			// Registration happens after inheritance, so one bone can both extend a template and
			// serve as a template for later bones.
			String templateId = JsonFields.getString(rawBone, strings[25]);
			if (templateId != null)
			{
				try
				{
					// A repeated template id keeps the first registration and only warns.
					if (templates.containsKey(templateId))
					{
						ArrayUtils2.warn(strings[0] + templateId);
					}
					else
					{
						templates.put(templateId, rawBone);
						if (flags == null)
						{
							ArrayUtils2.warn(strings[0] + templateId);
						}
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}
			}

			// Every bone is also parsed as an item, whether or not it serves as a template.
			BoneBinding bone = parseItem(rawBone, texResolution);

			try
			{
				if (bone != null)
				{
					bones.add(bone);
				}
			}
			catch (JsonParseException e)
			{
				throw rethrow(e);
			}
		}

		return new RenderGroup(texResolution, isWaterproof, (BoneBinding[])bones.toArray(new BoneBinding[bones.size()]));
	}

	/**
	 * Turns a null required value into a JsonParseException carrying the given message; a non-null
	 * value passes through without effect.
	 */
	public static void requireValue(Object theNotNull, String message)
	{
		try
		{
			if (theNotNull == null)
			{
				throw new JsonParseException(message);
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}
	}

	/**
	 * Splits at the first colon (char code 58). "a:b:c" gives key "a" and value "b:c", "a:" gives
	 * value "", and text without a colon becomes the key with a null value.
	 */
	public static KeyValuePair parseKeyValue(String entry)
	{
		int index = entry.indexOf(58);

		try
		{
			if (index < 0)
			{
				return new KeyValuePair(entry, null);
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		String key = entry.substring(0, index);
		String value = entry.substring(index + 1);
		return new KeyValuePair(key, value);
	}

	/**
	 * Maps a mode name to a number from 0 to 6 by comparing it with seven table entries in turn. A
	 * null name, the first entry and any unrecognised name all give 0.
	 */
	public static int parseMode(String mode)
	{
		try
		{
			if (mode == null)
			{
				return 0;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mode.equals(strings[46]))
			{
				return 0;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mode.equals(strings[20]))
			{
				return 1;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mode.equals(strings[47]))
			{
				return 2;
			}

			if (mode.equals(strings[30]))
			{
				return 3;
			}

			if (mode.equals(strings[48]))
			{
				return 4;
			}

			if (mode.equals(strings[59]))
			{
				return 5;
			}

			if (mode.equals(strings[52]))
			{
				return 6;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		// An unknown name falls back to mode 0 after a warning rather than aborting the layout.
		ArrayUtils2.warn(strings[5] + mode);
		return 0;
	}

	/**
	 * Returns null for a bone whose type is not the expected one, and parseLayout drops such
	 * bones. Otherwise it builds a fresh model for the bone.
	 */
	public static BoneBinding parseItem(JsonObject tag, Dimension texSize)
	{
		String type = JsonFields.getString(tag, strings[8]);

		try
		{
			if (!ArrayUtils2.isEqual(type, strings[12]))
			{
				ArrayUtils2.warn(strings[6] + type);
				return null;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		int mode = parseMode(JsonFields.getString(tag, strings[34]));
		// The limit defaults to 1.0 when the key is absent.
		float limit = JsonFields.getFloat(tag, strings[19], 1.0F);
		// A new model is made for each bone, and it gets the layout's texture size before
		// parseModel builds any parts on it.
		AdultModel model = new AdultModel();
		model.textureWidth = texSize.width;
		model.textureHeight = texSize.height;
		ModelPart modelPart = parseModel(tag, model);
		BoneBinding item = new BoneBinding(mode, limit, modelPart);
		return item;
	}

	/**
	 * Builds one part from tag and then, recursively, its children. Every part shares parentModel,
	 * and each child reads its own mirror settings instead of inheriting its parent's.
	 */
	public static ModelPart parseModel(JsonObject tag, ModelBase parentModel)
	{
		int[] flags = ClassRef.getFlags();
		ModelPart boneModel = new ModelPart(parentModel);
		// The mirror setting is lower-cased, so matching ignores case; a missing key reads as the
		// empty default.
		String mirror = JsonFields.getString(tag, strings[14], "").toLowerCase();
		boolean mirrorX = mirror.contains("");
		boolean mirrorY = mirror.contains("");
		boolean mirrorZ = mirror.contains("");
		// The position defaults to three zeros when the key is absent.
		float[] positionFloats = JsonFields.getFloatArray(tag.get(strings[26]), 3, new float[3]);

		try
		{
			// Mirroring an axis negates the position on that axis, and the same three flags also
			// mirror the rotations and cube boxes below.
			if (mirrorX)
			{
				positionFloats[0] = -positionFloats[0];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mirrorY)
			{
				positionFloats[1] = -positionFloats[1];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mirrorZ)
			{
				positionFloats[2] = -positionFloats[2];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		float[] rotationFloats = JsonFields.getFloatArray(tag.get(strings[49]), 3, new float[3]);
		boolean checkBounds = flags != null;

		// Degrees to radians
		for (int rotationFloatsValue = 0; !checkBounds || rotationFloatsValue < rotationFloats.length; ++rotationFloatsValue)
		{
			checkBounds = true;
			// For example, 90 becomes 90 / 180 * 3.1415927, about 1.5708 radians; mirroring then
			// negates the converted value.
			rotationFloats[rotationFloatsValue] = rotationFloats[rotationFloatsValue] / 180.0F * 3.1415927F;
		}

		try
		{
			if (mirrorX)
			{
				rotationFloats[0] = -rotationFloats[0];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mirrorY)
			{
				rotationFloats[1] = -rotationFloats[1];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mirrorZ)
			{
				rotationFloats[2] = -rotationFloats[2];
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		// The position becomes the part's offset and the three rotations its angles, all taken
		// after mirroring.
		boneModel.setOffset(positionFloats[0], positionFloats[1], positionFloats[2]);
		boneModel.rotateAngleX = rotationFloats[0];
		boneModel.rotateAngleY = rotationFloats[1];
		boneModel.rotateAngleZ = rotationFloats[2];
		// A second lower-cased setting only sets the part's mirrored and dirty flags and changes
		// no coordinates.
		String mirrorId = JsonFields.getString(tag, strings[33], "").toLowerCase();
		boolean mirrorXz = mirrorId.contains("");
		boolean mirrorYz = mirrorId.contains("");

		try
		{
			if (mirrorXz)
			{
				boneModel.mirrored = true;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		try
		{
			if (mirrorYz)
			{
				boneModel.dirty = true;
			}
		}
		catch (JsonParseException e)
		{
			throw rethrow(e);
		}

		// The first cube array adds inflated cubes. Both the texture offset pair and the six box
		// values are required, and a missing one aborts the whole parse.
		JsonArray cubes = tag.getAsJsonArray(strings[35]);
		if (cubes != null)
		{
			checkBounds = flags != null;

			for (int couple = 0; !checkBounds || couple < cubes.size(); ++couple)
			{
				checkBounds = true;
				JsonObject cubeObj = cubes.get(couple).getAsJsonObject();
				int[] cubeFloats = JsonFields.getIntArray(cubeObj.get(strings[51]), 2);

				try
				{
					if (cubeFloats == null)
					{
						throw new JsonParseException(strings[31]);
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				// The first three values act as the box corner and the last three as sizes, as the
				// mirroring and the cube call below use them.
				float[] values = JsonFields.getFloatArrayOrNull(cubeObj.get(strings[37]), 6);

				try
				{
					if (values == null)
					{
						throw new JsonParseException(strings[4]);
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorX)
					{
						// Mirroring reflects both ends of the box: at x=2 with size 4 it spans 2
						// to 6 and becomes x=-6, spanning -6 to -2, while the size stays
						// unchanged.
						values[0] = -values[0] - values[3];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorY)
					{
						values[1] = -values[1] - values[4];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorZ)
					{
						values[2] = -values[2] - values[5];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				// Inflation defaults to 0 when absent.
				float offset = JsonFields.getFloat(cubeObj, strings[3], 0.0F);
				boneModel.setTextureOffset(cubeFloats[0], cubeFloats[1]);
				// Sizes are truncated to int, so 3.7 becomes 3, and the offset pair is set just
				// before each cube is added.
				boneModel.addInflatedCube(values[0], values[1], values[2], (int)values[3], (int)values[4], (int)values[5], offset);
			}
		}

		// The second array repeats the same steps with the overlay keys and adds overlay cubes, so
		// one part can carry both kinds.
		cubes = tag.getAsJsonArray(strings[44]);
		if (cubes != null)
		{
			checkBounds = flags != null;

			for (int couple = 0; !checkBounds || couple < cubes.size(); ++couple)
			{
				checkBounds = true;
				JsonObject cubeObj = cubes.get(couple).getAsJsonObject();
				int[] cubeFloats = JsonFields.getIntArray(cubeObj.get(strings[2]), 2);

				try
				{
					if (cubeFloats == null)
					{
						throw new JsonParseException(strings[29]);
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				float[] values = JsonFields.getFloatArrayOrNull(cubeObj.get(strings[55]), 6);

				try
				{
					if (values == null)
					{
						throw new JsonParseException(strings[45]);
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorX)
					{
						values[0] = -values[0] - values[3];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorY)
					{
						values[1] = -values[1] - values[4];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				try
				{
					if (mirrorZ)
					{
						values[2] = -values[2] - values[5];
					}
				}
				catch (JsonParseException e)
				{
					throw rethrow(e);
				}

				float offset = JsonFields.getFloat(cubeObj, strings[24], 0.0F);
				boneModel.setTextureOffset(cubeFloats[0], cubeFloats[1]);
				boneModel.addOverlayCube(values[0], values[1], values[2], (int)values[3], (int)values[4], (int)values[5], offset);
			}
		}

		// Both a single child object and a child array are accepted, and the single child is added
		// first.
		JsonObject childTag = (JsonObject)tag.get(strings[38]);
		if (childTag != null)
		{
			// Children are built against the same parentModel, so they share its texture size.
			boneModel.addChild(parseModel(childTag, parentModel));
		}

		JsonArray childTags = (JsonArray)tag.get(strings[7]);
		if (childTags != null)
		{
			checkBounds = flags != null;

			for (int childIndex = 0; !checkBounds || childIndex < childTags.size(); ++childIndex)
			{
				checkBounds = true;
				boneModel.addChild(parseModel((JsonObject)childTags.get(childIndex), parentModel));
			}
		}

		return boneModel;
	}

	/**
	 * Returns its argument unchanged, so each throw rethrow(e) rethrows the original exception and
	 * the surrounding try/catch blocks do not change what propagates.
	 */
	private static JsonParseException rethrow(JsonParseException e)
	{
		return e;
	}

	/**
	 * Turns the text into a char array; a one-char input also has that char XORed with a fixed
	 * value before xorString runs.
	 */
	private static char[] toXorChars(String theString)
	{
		char[] theChars = theString.toCharArray();
		if (theChars.length < 2)
		{
			theChars[0] ^= 93;
		}

		return theChars;
	}

	/**
	 * Each char is XORed in place with theKey XOR a mask chosen by its index modulo 7, so the mask
	 * pattern repeats every seven chars. The result is interned, so equal decoded strings share
	 * one instance.
	 */
	private static String xorString(int theKey, char[] chars)
	{
		int index = 0;

		while (chars.length > index)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 88;
				break;
			case 1:
				mask = 31;
				break;
			case 2:
				mask = 29;
				break;
			case 3:
				mask = 9;
				break;
			case 4:
				mask = 64;
				break;
			case 5:
				mask = 34;
				break;
			default:
				mask = 93;
				break;
			}

			chars[index] = (char)(chars[index] ^ (theKey ^ mask));
			++index;
		}

		return (new String(chars)).intern();
	}

	/**
	 * The decoded table, indexed by position; it is filled in the static initializer before any
	 * parse method can run.
	 */
	private static final String[] strings;
	public static final String key28;
	public static final String key39;
	public static final String key50;
	public static final String key1;
	public static final String key36;
	public static final String itemTypeKey;
	public static final String key10;
	public static final String key21;
	public static final String key17;
	public static final String key41;
	public static final String key54;
	public static final String key57;
	public static final String key22;
	public static final String key53;
	public static final String key27;
	public static final String key42;
	public static final String overlayTextureOffsetKey;
	public static final String overlayBoundsKey;
	public static final String overlayInflationKey;
	public static final String key56;
	public static final String key15;
}
