package unnamed;

import java.util.concurrent.Callable;

/** The crash-report detail of a sprite whose mipmaps could not be made: how many frames it has. */
class SpriteFrameSupplier implements Callable {
    final TextureMap owner;
    private final IdBlockState sprite;

    SpriteFrameSupplier(TextureMap owner, IdBlockState sprite) {
        this.owner = owner;
        this.sprite = sprite;
    }

    @Override
    public Object call() throws Exception {
        int frames = this.sprite.getFrameCount();
        return frames + (frames == 1 ? " frame" : " frames");
    }
}
