package unnamed;

/** A row of the weekday screen: one scheduled entry of the selected day, labelled with its name. */
public class CapturedSpeech extends GuiButton {

    public CapturedSpeech(ResourceSpec entry, int x, int y) {
        super(entry.getName(), x, y, 364, 24, null);
    }
}
