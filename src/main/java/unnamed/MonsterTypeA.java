package unnamed;

public class MonsterTypeA extends AnimalEntity {
}
