package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class EntitiesPartTest {
    @Test
    void playerAbilitiesKeepDefaultsWithoutSavedAbilities() {
        PlayerAbilities loaded = new PlayerAbilities();
        loaded.readFromNBT(new NBTTagCompound());
        assertFalse(loaded.isCreativeMode || loaded.isFlying || loaded.disableDamage);
        assertTrue(loaded.allowEdit);
        assertEquals(0.05F, loaded.getFlySpeed());
    }

    @Test
    void skinPadderPadsToPowersOfTwoAndKeepsPixels() {
        BufferedImage skin = new BufferedImage(50, 20, BufferedImage.TYPE_INT_ARGB);
        skin.setRGB(49, 19, 0xFF123456);
        BufferedImage padded = new PowerOfTwoPadder().apply(skin);
        assertEquals(64, padded.getWidth());
        assertEquals(32, padded.getHeight());
        assertEquals(0xFF123456, padded.getRGB(49, 19));
        assertEquals(0, padded.getRGB(63, 31));

        BufferedImage exact = new BufferedImage(64, 32, BufferedImage.TYPE_INT_ARGB);
        assertSame(exact, new PowerOfTwoPadder().apply(exact));
    }
}
