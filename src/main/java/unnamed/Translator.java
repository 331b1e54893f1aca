package unnamed;

/** The screens' second name for {@link I18n}: the same translation of a key with its arguments. */
public class Translator extends I18n {
}
