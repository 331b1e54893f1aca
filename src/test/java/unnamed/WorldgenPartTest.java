package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldgenPartTest {

    @Test
    void piecePoolStopsOfferingALimitedPieceOnceItsLimitIsReachedButNeverAnUnlimitedOne() {
        WeightedPiece limited = new WeightedPiece(Object.class, 10, 2);
        WeightedPiece unlimited = new WeightedPiece(Object.class, 30, 0, true);
        for (int placed = 0; placed < 5; ++placed) {
            assertTrue(unlimited.hasRoom(placed) && unlimited.canAddMore());
            ++unlimited.count;
        }

        assertTrue(limited.hasRoom(0) && limited.canAddMore());
        limited.count = 2;
        assertFalse(limited.hasRoom(3));
        assertFalse(limited.canAddMore());
    }
}
