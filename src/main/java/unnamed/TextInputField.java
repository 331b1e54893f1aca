package unnamed;

public class TextInputField {
}
