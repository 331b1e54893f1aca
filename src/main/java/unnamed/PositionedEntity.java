package unnamed;

public interface PositionedEntity {
}
