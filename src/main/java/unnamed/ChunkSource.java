package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * A resource pack in the packs folder, as the pack list shows it: a folder or a zip file, its name,
 * and the description that its metadata gives.
 */
public class ChunkSource {
    private final ResourcePackManager manager;
    private final File file;
    private ResourceProvider pack;
    private TargetBinding metadata;
    private ResourceLocation icon;

    public ChunkSource(ResourcePackManager manager, File file, ResourceProvider pack) {
        this.manager = manager;
        this.file = file;
        this.pack = pack;
    }

    /** Opens the pack and reads its metadata; a pack without metadata can't be used. */
    public void load() throws IOException {
        if (this.pack == null) {
            this.pack = this.file.isDirectory() ? new FolderResourcePack(this.file) : new ZipClassSource(this.file);
        }
        this.metadata = (TargetBinding) this.pack.loadTexture(this.manager.context, "pack");
        if (this.metadata == null) {
            throw new IOException("No pack metadata in " + this.file);
        }
    }

    public void close() {
        if (this.pack instanceof Closeable) {
            try {
                ((Closeable) this.pack).close();
            } catch (IOException ignored) {
            }
        }
    }

    public ResourceProvider getPack() {
        return this.pack;
    }

    public String getName() {
        return this.file.getName();
    }

    /** Binds the pack's icon, made into a texture the first time; a pack without an icon shows the blank one. */
    public void process(TextureManager textureManager) {
        if (this.icon == null) {
            DynamicTexture texture;
            try {
                texture = this.pack == null ? TextureUploader.texture : new DynamicTexture(this.pack.readImage());
            } catch (IOException e) {
                texture = TextureUploader.texture;
            }
            this.icon = textureManager.createTicket("packicon", texture);
        }
        textureManager.bindTexture(this.icon);
    }

    public String getDescription() {
        return this.metadata == null ? "" : this.metadata.getTarget().getFormattedText();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChunkSource && ((ChunkSource) other).file.equals(this.file);
    }

    @Override
    public int hashCode() {
        return this.file.hashCode();
    }
}
