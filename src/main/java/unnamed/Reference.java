package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;

/**
 * A shader program of the screen effects: read from its JSON descriptor under shaders/program/ (the names of its
 * vertex and fragment shaders, its samplers, and its uniforms with their types and default values), linked once,
 * then bound with its samplers and uniforms for each draw and released when it is closed.
 */
public class Reference {

    private static final CacheOwner VERTEX = new CacheOwner("vertex", ".vsh", GL20.GL_VERTEX_SHADER);
    private static final CacheOwner FRAGMENT = new CacheOwner("fragment", ".fsh", GL20.GL_FRAGMENT_SHADER);
    /** Stands in for a uniform that the program does not declare, so that setting it does nothing. */
    private static final ShaderUniform UNUSED = new ShaderUniform("unused", 4, 1, null);

    private final int programId;
    private final SharedLibrary vertex;
    private final SharedLibrary fragment;
    private final Map<String, Object> samplers = new LinkedHashMap<String, Object>();
    private final Map<String, Integer> samplerLocations = new HashMap<String, Integer>();
    private final List<ShaderUniform> uniforms = new ArrayList<ShaderUniform>();
    private final Map<String, ShaderUniform> uniformsByName = new HashMap<String, ShaderUniform>();

    public Reference(ResourceSource source, String name) throws LayoutException {
        ResourceLocation location = new ResourceLocation("shaders/program/" + name + ".json");
        try (Reader reader = new InputStreamReader(source.getResource(location).openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            if (json.has("samplers")) {
                for (JsonElement sampler : json.getAsJsonArray("samplers")) {
                    this.samplers.put(sampler.getAsJsonObject().get("name").getAsString(), null);
                }
            }
            if (json.has("uniforms")) {
                for (JsonElement element : json.getAsJsonArray("uniforms")) {
                    this.addUniform(element.getAsJsonObject());
                }
            }
            this.programId = handler().getCount();
            this.vertex = SharedLibrary.load(source, VERTEX, json.get("vertex").getAsString());
            this.fragment = SharedLibrary.load(source, FRAGMENT, json.get("fragment").getAsString());
        } catch (IOException | RuntimeException e) {
            LayoutException ex = new LayoutException("Invalid shader program " + name + ": " + e.getMessage());
            ex.setPath(location.getPath());
            throw ex;
        }
        handler().unregister(this);
        for (String sampler : this.samplers.keySet()) {
            this.samplerLocations.put(sampler, GlCompat.getUniformLocation(this.programId, sampler));
        }
        for (ShaderUniform uniform : this.uniforms) {
            uniform.setSlot(GlCompat.getUniformLocation(this.programId, uniform.getName()));
        }
    }

    /** The manager that makes, links and deletes the programs. */
    private static StatisticsHandler handler() {
        if (StatisticsHandler.getInstance() == null) {
            StatisticsHandler.createInstance();
        }
        return StatisticsHandler.getInstance();
    }

    /** A uniform as the descriptor gives it: name, type (int, float or matrix) and its default values. */
    private void addUniform(JsonObject json) throws LayoutException {
        String uniformName = json.get("name").getAsString();
        int kind = ShaderUniform.uniformKind(json.get("type").getAsString());
        JsonArray values = json.getAsJsonArray("values");
        int count = json.has("count") ? json.get("count").getAsInt() : values.size();
        if (kind < 0 || count < 1 || values.size() != count) {
            throw new LayoutException("Invalid uniform " + uniformName);
        }
        ShaderUniform uniform = new ShaderUniform(uniformName, kind < 8 ? kind + Math.min(count, 4) - 1 : kind, count, this);
        float[] defaults = new float[count];
        for (int i = 0; i < count; ++i) {
            defaults[i] = values.get(i).getAsFloat();
        }
        if (kind < 4) {
            int[] ints = new int[4];
            for (int i = 0; i < Math.min(count, 4); ++i) {
                ints[i] = (int) defaults[i];
            }
            uniform.setIntValues(ints[0], ints[1], ints[2], ints[3]);
        } else {
            uniform.setArray(defaults);
        }
        this.uniforms.add(uniform);
        this.uniformsByName.put(uniformName, uniform);
    }

    public int getProgramId() {
        return this.programId;
    }

    public SharedLibrary vertexShader() {
        return this.vertex;
    }

    public SharedLibrary fragmentShader() {
        return this.fragment;
    }

    /** Called by a uniform whose value changed: apply uploads all uniforms anyway. */
    public void markDirty() {
    }

    /** Sets a sampler: a render target's colour texture, a texture object, or a GL texture id. */
    public void put(String sampler, Object value) {
        if (this.samplers.containsKey(sampler)) {
            this.samplers.put(sampler, value);
            this.markDirty();
        }
    }

    public void bindTarget(String sampler, RenderTarget target) {
        this.put(sampler, target);
    }

    public ShaderUniform getUniform(String uniformName) {
        return this.uniformsByName.get(uniformName);
    }

    /** The uniform, or one that nothing reads when the program does not declare it. */
    public ShaderUniform uniform(String uniformName) {
        ShaderUniform uniform = this.getUniform(uniformName);
        return uniform == null ? UNUSED : uniform;
    }

    /** Binds the program with its samplers on the texture units in order, and uploads its uniforms. */
    public void apply() {
        GlCompat.useProgram(this.programId);
        int unit = 0;
        for (Map.Entry<String, Object> sampler : this.samplers.entrySet()) {
            Object value = sampler.getValue();
            if (value == null) {
                continue;
            }
            GlCompat.activeTexture(GlCompat.texture0Unit + unit);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            if (value instanceof RenderTarget) {
                GlState.bindTexture(((RenderTarget) value).textureId);
            } else if (value instanceof AbstractTexture) {
                GlState.bindTexture(((AbstractTexture) value).getGlTextureId());
            } else if (value instanceof Integer) {
                GlState.bindTexture((Integer) value);
            }
            GlCompat.uniform1i(this.samplerLocations.get(sampler.getKey()), unit);
            ++unit;
        }
        for (ShaderUniform uniform : this.uniforms) {
            uniform.upload();
        }
    }

    public void unbind() {
        GlCompat.useProgram(0);
        int unit = 0;
        for (Object value : this.samplers.values()) {
            if (value != null) {
                GlCompat.activeTexture(GlCompat.texture0Unit + unit);
                GlState.bindTexture(0);
                ++unit;
            }
        }
        GlCompat.activeTexture(GlCompat.texture0Unit);
    }

    /** Detaches and releases the shaders and deletes the program. */
    public void close() {
        this.uniforms.clear();
        this.uniformsByName.clear();
        handler().register(this);
    }
}
