package unnamed;

public class RedstoneTorchBlock2 extends AbstractDirectionalBlock {
    private boolean lit;
    private PointAccess sideIcon;
    private PointAccess topIcon;
    private static final String firstString;
    private static final String[] strings;

    // Unpacks the length-prefixed string table: the first part with key 47, the following parts with key 57.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u000b';
        int offset = -1;
        outer:
        while (true) {
            int key = 47;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                String value = decodeString(key, toXorChars(chunk));
                switch (stage) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            break;
                        }
                        strings = decoded;
                        firstString = RedstoneTorchBlock2.strings[0];
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += chunkLength) < packedLength) {
                            chunkLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = "".length();
                        chunkLength = '\n';
                        offset = -1;
                        break;
                }
                key = 57;
                offset++;
                chunk = packed.substring(offset, offset + chunkLength);
                stage = 0;
            }
        }
    }

    protected RedstoneTorchBlock2(boolean isActive) {
        super(Material.MATERIAL_VINE);
        setTickRandomly(true);
        this.lit = isActive;
        setCreativeTab(CreativeTabs.protection);
    }

    @Override
    public PointAccess b(int side, int metadata) {
        return side == 1 ? sideIcon : (side == 0 ? sideIcon : (metadata == 2 && side == 2 ? topIcon : (metadata == 3 && side == 5 ? topIcon : (metadata == 0 && side == 3 ? topIcon : (metadata == 1 && side == 4 ? topIcon : blockIcon)))));
    }

    @Override
    public void e(World2 world, int x, int y, int z) {
        super.e(world, x, y, z);
        int state = ControlFlags2.getState();
        if (world.getBlock(x, y - 1, z) == Blocks.cB && world.getBlock(x, y - 2, z) == Blocks.cB) {
            if (!world.isRemote) {
                world.setBlock(x, y, z, this.getStateFromMeta(0), 0, 2);
                world.setBlock(x, y - 1, z, this.getStateFromMeta(0), 0, 2);
                world.setBlock(x, y - 2, z, this.getStateFromMeta(0), 0, 2);
                SnowGolemEntity golem = new SnowGolemEntity(world);
                golem.setLocationAndAngles((double) x + 0.5D, (double) y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(golem);
                world.notifyBlockChange(x, y, z, this.getStateFromMeta(0));
                world.notifyBlockChange(x, y - 1, z, this.getStateFromMeta(0));
                world.notifyBlockChange(x, y - 2, z, this.getStateFromMeta(0));
            }

            boolean checkCount = true;
            int particles = 0;

            while (true) {
                while (!checkCount) {
                    double px = x + world.rand.nextDouble();
                    double py = (double) (y - 2) + world.rand.nextDouble() * 2.5D;
                    double pz = z + world.rand.nextDouble();
                    world.spawnParticle(strings[6], px, py, pz, 0.0D, 0.0D, 0.0D);
                    ++particles;
                    checkCount = true;
                }

                if (particles < 120) {
                    checkCount = false;
                    continue;
                }

                if (state != 0) {
                    break;
                }

                return;
            }
        }

        if (world.getBlock(x, y - 1, z) == Blocks.bG && world.getBlock(x, y - 2, z) == Blocks.bG) {
            boolean alongX = world.getBlock(x - 1, y - 1, z) == Blocks.bG && world.getBlock(x + 1, y - 1, z) == Blocks.bG;
            boolean alongZ = world.getBlock(x, y - 1, z - 1) == Blocks.bG && world.getBlock(x, y - 1, z + 1) == Blocks.bG;
            if (alongX || alongZ) {
                world.setBlock(x, y, z, this.getStateFromMeta(0), 0, 2);
                world.setBlock(x, y - 1, z, this.getStateFromMeta(0), 0, 2);
                world.setBlock(x, y - 2, z, this.getStateFromMeta(0), 0, 2);
                if (alongX) {
                    world.setBlock(x - 1, y - 1, z, this.getStateFromMeta(0), 0, 2);
                    world.setBlock(x + 1, y - 1, z, this.getStateFromMeta(0), 0, 2);
                    if (state != 0) {
                        world.setBlock(x, y - 1, z - 1, this.getStateFromMeta(0), 0, 2);
                        world.setBlock(x, y - 1, z + 1, this.getStateFromMeta(0), 0, 2);
                    }
                } else {
                    world.setBlock(x, y - 1, z - 1, this.getStateFromMeta(0), 0, 2);
                    world.setBlock(x, y - 1, z + 1, this.getStateFromMeta(0), 0, 2);
                }

                ClimbingMob ironGolem = new ClimbingMob(world);
                ironGolem.setClimbing(true);
                ironGolem.setLocationAndAngles((double) x + 0.5D, (double) y - 1.95D, (double) z + 0.5D, 0.0F, 0.0F);
                world.spawnEntityInWorld(ironGolem);
                boolean checkCount = true;
                int particles = 0;

                while (true) {
                    while (!checkCount) {
                        double px = x + world.rand.nextDouble();
                        double py = (double) (y - 2) + world.rand.nextDouble() * 3.9D;
                        double pz = z + world.rand.nextDouble();
                        world.spawnParticle(strings[7], px, py, pz, 0.0D, 0.0D, 0.0D);
                        ++particles;
                        checkCount = true;
                    }

                    if (particles < 120) {
                        checkCount = false;
                        continue;
                    }

                    world.notifyBlockChange(x, y, z, this.getStateFromMeta(0));
                    world.notifyBlockChange(x, y - 1, z, this.getStateFromMeta(0));
                    world.notifyBlockChange(x, y - 2, z, this.getStateFromMeta(0));
                    if (alongX) {
                        world.notifyBlockChange(x - 1, y - 1, z, this.getStateFromMeta(0));
                        world.notifyBlockChange(x + 1, y - 1, z, this.getStateFromMeta(0));
                        if (state == 0) {
                            return;
                        }
                    }

                    world.notifyBlockChange(x, y - 1, z - 1, this.getStateFromMeta(0));
                    world.notifyBlockChange(x, y - 1, z + 1, this.getStateFromMeta(0));
                    return;
                }
            }
        }
    }

    @Override
    public boolean c(World2 world, int x, int y, int z) {
        return world.getBlock(x, y, z).blockMaterial.isReplaceable() ? World2.hasSolidTop(world, x, y - 1, z) : false;
    }

    @Override
    public void a(World2 world, int x, int y, int z, CreatureEntity entity, ItemStack stack) {
        world.setBlockMetadataWithNotify(x, y, z, MathHelper2.floorDoubleInt((double) (entity.rotationYaw * 4.0F / 360.0F) + 2.5D) & 3, 2);
    }

    @Override
    public void a(IIconRegister reg) {
        StringBuilder topName = (new StringBuilder(String.valueOf(this.getTextureName()))).append(strings[3]);
        this.topIcon = reg.registerIcon(topName.append(this.lit ? strings[5] : strings[2]).toString());
        StringBuilder sideName = new StringBuilder(String.valueOf(this.getTextureName()));
        this.sideIcon = reg.registerIcon(sideName.append(strings[4]).toString());
        this.blockIcon = reg.registerIcon(new StringBuilder(String.valueOf(this.getTextureName())).append(strings[1]).toString());
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 26);
        }
        return chars;
    }

    // XORs each char with the key and a mask that cycles every seven positions.
    private static String decodeString(int i, char[] chars) {
        int length = chars.length;
        char[] buffer = chars;

        for (int index = 0; index < length; index++) {
            int j;
            switch (index % 7) {
                case 0:
                    j = 4;
                    break;
                case 1:
                    j = 83;
                    break;
                case 2:
                    j = 110;
                    break;
                case 3:
                    j = 103;
                    break;
                case 4:
                    j = 76;
                    break;
                case 5:
                    j = 100;
                    break;
                default:
                    j = 26;
            }

            buffer[index] = (char) (buffer[index] ^ i ^ j);
        }

        return new String(buffer).intern();
    }
}
