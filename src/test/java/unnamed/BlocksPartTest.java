package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class BlocksPartTest {
    /** A map pixel holds a colour index times four plus a shade, as MapRenderer reads it back. */
    @Test
    void mapPixelTurnsIntoTheShadedColourOfItsMapColour() {
        DropType water = DropType.waterColor;
        int pixel = water.colorIndex * 4 + 2;
        int plain = DropType.colorTable[pixel / 4].getColor(pixel & 3);
        assertEquals(0xFF000000 | water.colorValue, plain);

        int darkest = DropType.colorTable[pixel / 4].getColor(3);
        assertEquals(0xFF, darkest >>> 24);
        assertEquals((water.colorValue & 255) * 140 / 255, darkest & 255);
        assertEquals(0, DropType.airColor.getColor(0) & 0xFFFFFF);
    }

    @Test
    void dyeColoursFollowTheMetadataAndWrapAroundSixteen() {
        assertSame(DropType.forMeta(3), DropType.forMeta(19));
        assertNotSame(DropType.forMeta(3), DropType.forMeta(4));
        assertSame(DropType.forMeta(15), DropType.colorTable[DropType.forMeta(15).colorIndex]);
    }
}
