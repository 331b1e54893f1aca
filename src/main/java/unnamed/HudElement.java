package unnamed;

public interface HudElement {
    void render(HudRenderer renderer);

    boolean isHidden();

    boolean isInteractive();
}
