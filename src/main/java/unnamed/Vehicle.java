package unnamed;

public abstract class Vehicle extends Entity {
}
