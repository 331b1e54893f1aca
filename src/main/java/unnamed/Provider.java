package unnamed;

public interface Provider extends MarkerInterface
{
    TextureFilter DEFAULT = new MobTypeFilter();

}
