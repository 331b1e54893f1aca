package unnamed;

public class BackButtonHandler {
}
