package unnamed;

public interface GlResource {

    void bind();

    void unbind();
}
