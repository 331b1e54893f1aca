package unnamed;

public class IconAtlas {
}
