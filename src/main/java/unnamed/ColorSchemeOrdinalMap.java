package unnamed;

public class ColorSchemeOrdinalMap {
}
