/*
 * Sends a ParticleLabelPacket to one named player, at a point taken from optional coordinates that
 * default to that player's position. Positional arguments are read in a fixed order and each has a
 * range or default. If the point lies beyond a reach scaled by size and particleAge is zero, a
 * MessageException is thrown. Otherwise the packet goes out and a command message is broadcast.
 */
package unnamed;

@Encode(44)
public class CommandShoot extends CommandHelper {
    @Override
    public String getName() {
        return $();
    }

    @Override
    public int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public String getUsage(Plugin plugin) {
        return $();
    }

    @Override
    public void execute(Plugin plugin, String[] args) {
        // args[0] is the label and args[1] the player name; with fewer, the usage text is thrown.
        if (args.length < 2) {
            throw new DetailedException(getUsage(plugin), new Object[0]);
        }
        int argIdx = 0;

        String label = args[argIdx++];
        Entity4 player = getPlayer(plugin, args[argIdx++]);

        double posX = player.getPosition().x;
        double posY = player.getPosition().y;
        double posZ = player.getPosition().z;
        double size = 1.0;
        double r = 1.0;
        double particleAge = 0.0;

        // Optional arguments are read in the order x, y, z, size, r, particleAge; reading stops at
        // the first one missing, so the later values keep their defaults.
        if (args.length > argIdx) {
            posX = parseRelativeDouble(plugin, posX, args[argIdx++]);
        }
        if (args.length > argIdx) {
            posY = parseRelativeDoubleRange(plugin, posY, args[argIdx++], 0, 0);
        }
        if (args.length > argIdx) {
            posZ = parseRelativeDouble(plugin, posZ, args[argIdx++]);
        }
        if (args.length > argIdx) {
            size = parseDoubleRange(plugin, args[argIdx++], 0.0D, Float.MAX_VALUE);
        }
        if (args.length > argIdx) {
            r = parseDoubleRange(plugin, args[argIdx++], 0.0D, 2.0D);
        }
        if (args.length > argIdx) {
            particleAge = parseDoubleRange(plugin, args[argIdx++], 0.0D, 1.0D);
        }

        double reach = 16.0D;
        // Reach grows only for sizes above 1: size 3 gives 48, so reach squared is 2304.
        if (size > 1.0D) {
            reach = 16.0D * size;
        }

        double reachDistSq = player.getDistanceSq(posX, posY, posZ);
        // With size 3, a target 50 blocks away gives 2500, which is above 2304, so a particleAge
        // of 0 throws while 0.5 falls through.
        if (reachDistSq > reach * reach && particleAge <= 0.0D) {
            throw new MessageException($(), new Object[]{player.getName()});
        } else {
            // Out of reach: place the packet two blocks from the player towards the target
            double otherSide = posX - player.posX;
            double upSide = posY - player.posY;
            double frontSide = posZ - player.posZ;
            double dist = Math.sqrt(otherSide * otherSide + upSide * upSide + frontSide * frontSide);
            double newX = player.posX;
            double newY = player.posY;
            double newZ = player.posZ;

            // A zero distance would divide by zero, so the point stays at the player.
            if (dist > 0.0D) {
                newX += otherSide / dist * 2.0D;
                newY += upSide / dist * 2.0D;
                newZ += frontSide / dist * 2.0D;
            }

            // For a player at x 0 and a target at x 100, newX is 2; this packet carries
            // particleAge where the in-reach packet carries size.
            if (reachDistSq > reach * reach) {
                player.netHandler.sendPacket(new ParticleLabelPacket(label, newX, newY, newZ, (float) particleAge, (float) r));
            } else {
                player.netHandler.sendPacket(new ParticleLabelPacket(label, posX, posY, posZ, (float) size, (float) r));
            }

            broadcastCommandMessage(plugin, this, $(), new Object[]{});
        }
    }

    @Override
    public boolean isUsernameIndex(String[] args, int idx) {
        // Index 1 is the player-name argument.
        return idx == 1;
    }

    // the @Encode strings are filled by a build step that is not part of the program: they stay empty
    private static String $() {
        return "";
    }
}
