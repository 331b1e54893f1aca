package unnamed;

public interface BlockEntityTheoretical {
}
