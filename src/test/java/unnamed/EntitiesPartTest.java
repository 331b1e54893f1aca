package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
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

    /** ClassRegistry (which cannot load: packed strings) makes each registered class through its (World2) constructor. */
    @Test
    void registryCanMakeEachRegisteredEntityFromAWorld() throws Exception {
        Class<?>[] registered = {
            ItemDrop.class, ExperienceOrb.class, LeashKnot.class, PaintingEntity.class, EntityArrow2.class,
            Snowball.class, PrimedTnt.class, FireballEntity.class, SmokeEmitter.class, HomingMissile.class,
            EffectCloudArrow.class, ThrownPotion.class, ItemFrame.class, PotionFireball.class,
            SmokeCloudEntity.class, FallingBlockEntity.class, ThrownEgg.class, DamageTrackingEntity.class,
            MinecartBase.class, SpecialArrow.class, Boat.class, Creeper.class, Chicken.class, Minecart.class,
            ItemHolderEntity.class, Monster.class, CreatureBase.class, Creeper2.class, Zombie2.class,
            WallClimbingArthropod.class, Giant.class, Zombie.class, Slime.class, FireballFlyingMob.class,
            BossMonster.class, CarryingTeleportingMonster.class, WitherSkeleton.class, WebSpinnerMob.class,
            FireballShooterMob.class, MagmaCube.class, LivingEntity.class, WitherEntity.class,
            PerchingFlyer.class, AngeredMonster.class, EntityBoat.class, MonsterTypeA.class,
            EntityLiving.class, MonsterTypeC.class, Squid.class, EntityRabbit.class, EntityCow.class,
            SnowGolemEntity.class, EntityPassiveBeast.class, ClimbingMob.class, TamableAnimal.class,
            Villager.class, EntityPlacement.class, ParticleArrow.class, RenderState2.class,
            FullBrightTile.class, SpectralMob.class, ShortHumanoid.class, GhostMob.class,
            PassiveCreature.class, SimplePlayer.class, HumanSizedMob.class, Humanoid.class};
        for (Class<?> type : registered) {
            assertTrue(Entity.class.isAssignableFrom(type), type.getName());
            assertNotNull(type.getConstructor(World2.class));
        }
    }

    /** A change of the offered stacks shows the trader its result once (Villager.setOptions), none when both are empty. */
    @Test
    void tradeSlotsTellTheMerchantTheirResultOncePerChange() {
        java.util.List<Object> shown = new java.util.ArrayList<>();
        ChunkView merchant = new ChunkView() {
            public void setCurrent(AbstractPlayer player) {}
            public AbstractPlayer getCurrent() { return null; }
            public ConnectionList lookup(AbstractPlayer player) { return null; }
            public void setHandle(ConnectionList offers) {}
            public void setListener(StackPair trade) {}
            public void setOptions(ItemStack result) { shown.add(result == null ? "none" : result); }
        };
        WorldHelper slots = new WorldHelper(null, merchant);
        slots.setStack(0, null);
        assertEquals(java.util.List.of("none"), shown);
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
