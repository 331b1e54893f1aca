package unnamed;

public class I18n {
}
