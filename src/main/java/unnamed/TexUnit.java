package unnamed;

/** The state the vertex batch keeps for one texture unit. */
public class TexUnit {
}
