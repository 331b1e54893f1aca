package unnamed;

public final class EffectsRegistry {
}
