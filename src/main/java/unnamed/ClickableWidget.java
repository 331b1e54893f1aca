package unnamed;

public class ClickableWidget {
}
