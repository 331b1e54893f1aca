package unnamed;

public class TexUnit {
}
