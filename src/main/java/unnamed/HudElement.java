package unnamed;

public interface HudElement {
}
