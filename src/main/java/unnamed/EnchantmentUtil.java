package unnamed;

public class EnchantmentUtil {
}
