/*
 * Handles play-state packets for one connected player on the server. The constructor registers it
 * as the connection's listener, and each decoded client packet arrives through a visit method that
 * applies it to the player entity, the world or the server. onClear runs once per tick: it sends a
 * timing probe, decays the chat and drop counters and kicks idle players, and the probe value it
 * stores is matched in the held-item-slot handler to smooth the player's ping. Movement handling
 * shares lastX/lastZ/lastY and moveAllowed with sendPositionCorrection, so after a correction,
 * moves are ignored until the client reports the corrected spot. Outgoing packets go through
 * sendPacket, which filters chat by the player's visibility setting and turns send failures into a
 * crash report.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;
import io.netty.util.concurrent.GenericFutureListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PlayerConnection implements ElementVisitor {
	private static final Logger log;
	public final ClientHandler connection;
	private final GameServer server;
	public Entity4 player;
	private int ticks;
	/**
	 * Counts movement packets in which the player did not sink by at least 1/32 of a block while
	 * flight is off, not creative and not over liquid; above 80 the player is kicked.
	 */
	private int airTicks;
	/**
	 * Cleared at the start of every tick in onClear and set whenever a movement packet arrives.
	 */
	private boolean moveHandled;
	/**
	 * Id of the last timing probe: the send time in milliseconds truncated to int, echoed back by
	 * the client in PacketHeldItemSlot.
	 */
	private int pingValue;
	/**
	 * Monotonic send time of the last probe, in milliseconds, used to measure round-trip latency.
	 */
	private long keepAliveSentAt;
	private static Random random;
	/**
	 * Tick count at the last probe; with ticks it spaces probes 41 ticks apart.
	 */
	private long lastKeepAliveTick;
	/**
	 * Chat spam score: each message adds 20 and each tick subtracts 1, so 11 messages within one
	 * tick reach 220 and trigger a kick above 200.
	 */
	private int chatScore;
	/**
	 * Creative drop limiter: each drop adds 20, each tick subtracts 1, and drops are refused once
	 * it reaches 200.
	 */
	private int interactCooldown;
	/**
	 * Maps a window id to the action number of the last rejected click in that window, as a Short;
	 * checked when the client confirms a transaction.
	 */
	private IntHashMap cooldownMap = new IntHashMap();
	/**
	 * The last accepted position: lastX holds x, lastZ holds y and lastY holds z, in that order
	 * everywhere they are set or read.
	 */
	private double lastX;
	private double lastZ;
	private double lastY;
	/**
	 * Cleared when a position correction is sent or the player wakes; set again only when a
	 * movement packet matches the stored position.
	 */
	private boolean moveAllowed = true;
	private static final String logPrefix;
	/**
	 * String table filled by the static initializer and indexed by hex constants for log lines,
	 * kick reasons and chat keys.
	 */
	private static final String[] messages;

	static {
		// decodes the string table
		String[] strs = new String[0x34];
		// Walks an encoded source in segments, each starting with a length character; every
		// segment goes through toCharArray and decryptString and is stored in the next table slot.
		int counter = 0;
		String string = "";
		int length = "".length();
		char cycles = 0x12;
		int idx = -1;
		// Segments of the first source are decoded with multiplier 0x55 (stage -1, the default
		// case); after it ends the loop switches to a second source, whose segments take
		// multiplier 0x19 (stage 0).
		label_24_d: while (true) {
			int mul = 0x55;
			++idx;
			String part = string.substring(idx, idx + cycles);
			int stage = -1;
			while (true) {
				String msg = decryptString(mul, toCharArray(part));

				switch (stage) {
				case 0:
					strs[counter++] = msg;

					idx += cycles;
					if (idx < length) {
						cycles = string.charAt(idx);
						break;
					}

					break label_24_d;
				default:

					strs[counter++] = msg;

					idx += cycles;
					if (idx < length) {
						cycles = string.charAt(idx);
						continue label_24_d;
					}

					// The first source is exhausted: load the second one and restart the index so
					// the inner loop reads its first segment.
					string = "";
					length = "".length();
					cycles = '\b';
					idx = -1;
					break;
				}
				mul = 0x19;
				++idx;
				part = string.substring(idx, idx + cycles);
				stage = 0;
			}
		}

		messages = strs;

		// The log prefix and the logger are set only after the table exists, since the prefix is
		// read from it.
		logPrefix = messages[0x21];

		log = LogManager.getLogger();
		random = new Random();

	}

	/**
	 * Links both ways: the connection delivers packets here, and code that reaches
	 * player.netHandler also lands in this handler.
	 */
	public PlayerConnection(GameServer server, ClientHandler connection, Entity4 player) {
		this.server = server;
		this.connection = connection;
		connection.setListener(this);
		this.player = player;
		player.netHandler = this;

	}

	@Override
	public void onClear() {

		moveHandled = false;
		++ticks;
		server.profiler.startSection(messages[0x10]);
		// A probe goes out when more than 40 ticks have passed since the last one, so with ticks 0
		// and 41 the second tick sends.
		if (ticks - lastKeepAliveTick > 40L) {
			lastKeepAliveTick = ticks;
			keepAliveSentAt = nanoTimeMillis();
			// The probe id is the millisecond time cut to int; only a reply carrying this exact
			// value updates the ping.
			pingValue = (int) keepAliveSentAt;
			sendPacket(new PacketSetCursor(pingValue));
		}

		if (chatScore > 0) {
			--chatScore;
		}

		if (interactCooldown > 0) {
			--interactCooldown;
		}

		if (player.getLastActionTime() > 0L) {

			if (server.getSleepTicks() > 0) {

				// The idle limit from getSleepTicks is in minutes and is converted to
				// milliseconds, so 5 gives 300000 ms; the check runs only when both the last
				// action time and the limit are positive.
				if (GameServer.getCurrentTimeMillis() - player.getLastActionTime() > server.getSleepTicks() * 1000
						* 60) {
					disconnect(messages[0x2a]);
				}
			}
		}

	}

	/**
	 * Both getters return the same connection object.
	 */
	public ClientHandler getConnection() {
		return connection;
	}

	public ClientHandler getNetworkManager() {
		return connection;
	}

	public void send(Packet2 packet) {
		sendPacket(packet);
	}

	/**
	 * Sends a Failure packet carrying the reason, with a completion listener built from this
	 * handler and the reason, and flushes so it is written at once rather than waiting for the
	 * next batch.
	 */
	public void disconnect(String disconnectMessage) {

		NamedCopyable reason = new NamedCopyable(disconnectMessage);

		connection.send(new Failure(reason),
				new GenericFutureListener[] { new FutureCompletionListener2(this, reason) });
		connection.flush();

	}

	/**
	 * Rotation-only updates are handed straight to the player entity with the ground and sneak
	 * flags.
	 */
	@Override
	public void visit(RotationPacket packet) {

		player.applyAction(packet.getYaw(), packet.getPitch(), packet.isOnGround(), packet.isSneaking());

	}

	/**
	 * Checks a client movement against the server's own simulation: the player is reset to the
	 * last accepted spot, moved by the claimed delta with collisions, and either the client
	 * position is adopted or a correction is sent.
	 */
	@Override
	public void visit(MovementPacket packet) {

		World world = server.getWorld(player.dimension);

		moveHandled = true;

		// Flags are taken before the spectating check, so each movement packet takes them even
		// when it is ignored.
		int[] flags = Packet2.takeFlags();

		if (player.spectating) {
			return;
		}

		// While a correction is pending, the client must report the same x and z and a y within
		// 0.1; for a stored y of 64.0, a reported 64.05 gives 0.0025 < 0.01 and is accepted.
		if (!moveAllowed) {
			double deltaY = packet.getY() - lastZ;
			if (packet.getX() == lastX) {
				if (deltaY * deltaY < 0.01D) {
					if (packet.getZ() == lastY) {
						moveAllowed = true;
					}
				}
			}
		}

		if (moveAllowed) {
			// When riding, the position comes from the vehicle through updateRiderPosition; the
			// packet only supplies rotation and the ground flag.
			if (player.ridingEntity != null) {
				float yaw = player.rotationYaw;
				float pitch = player.rotationPitch;
				player.ridingEntity.updateRiderPosition();
				double x = player.posX;
				double y = player.posY;
				double z = player.posZ;
				// When this flag is set the packet carries rotation: its getPitch value becomes
				// yaw and getSpeed becomes pitch.
				if (packet.isFlagB()) {
					yaw = packet.getPitch();
					pitch = packet.getSpeed();
				}
				player.onGround = packet.isOnGround();

				player.fixRotation();
				player.fallDistance = 0.0F;
				player.setPositionAndRotation(x, y, z, yaw, pitch);
				if (player.ridingEntity != null) {
					player.ridingEntity.updateRiderPosition();
				}

				server.getPlayerManager().untrackPlayer(player);
				if (moveAllowed) {
					lastX = player.posX;
					lastZ = player.posY;
					lastY = player.posZ;
				}

				world.updateEntity(player, true);
				return;
			}

			// A sleeping player is pinned to the last accepted position whatever the packet says.
			if (player.isPlayerSleeping()) {
				player.fixRotation();
				player.setPositionAndRotation(lastX, lastZ, lastY, player.rotationYaw, player.rotationPitch);
				world.updateEntity(player, true);
				return;
			}

			// The y before this move is kept so moveFlying later receives the vertical change made
			// by the whole packet.
			double previousPosZ = player.posY;
			lastX = player.posX;
			lastZ = player.posY;
			lastY = player.posZ;
			double x = player.posX;
			double y = player.posY;
			double z = player.posZ;
			float yaw = player.rotationYaw;
			float pitch = player.rotationPitch;

			// A y and getYaw of -999 together mean the packet carries no position, so the position
			// flag is cleared and the old coordinates stay.
			if (packet.isFlagA()) {
				if (packet.getY() == -999.0D) {
					if (packet.getYaw() == -999.0D) {
						packet.setFlagA(false);
					}
				}
			}

			if (packet.isFlagA()) {
				x = packet.getX();
				y = packet.getY();
				z = packet.getZ();
				// getYaw holds the stance here; its gap above y must lie between 0.1 and 1.65, so
				// y 64 with stance 65.62 (gap 1.62) passes.
				double stanceDiff = packet.getYaw() - packet.getY();

				if (!player.isPlayerSleeping() && (stanceDiff > 1.65D || stanceDiff < 0.1D)) {
					disconnect(messages[0x12]);
					log.warn(player.getName() + messages[0x28] + stanceDiff);
					return;
				}

				// Horizontal coordinates beyond 32 million in either axis end the connection.
				if (Math.abs(packet.getX()) > 3.2E7D || Math.abs(packet.getZ()) > 3.2E7D) {
					disconnect(messages[0x25]);
					return;
				}
			}

			if (packet.isFlagB()) {
				yaw = packet.getPitch();
				pitch = packet.getSpeed();
			}

			player.fixRotation();
			player.fallDistance = 0.0F;
			// Resetting to the last accepted position first makes dx, dy and dz below the full
			// claimed displacement.
			player.setPositionAndRotation(lastX, lastZ, lastY, yaw, pitch);
			if (!moveAllowed) {
				return;
			}

			double dx = x - player.posX;
			double dy = y - player.posY;
			double dz = z - player.posZ;

			// Each axis is capped by the player's current motion on that axis, so dx 20 with
			// motionX 0.1 counts as 0.1; the squared sum must stay at or under 100 (10 blocks)
			// unless the player's name equals the server's getServerIp value.
			double clampedX = Math.min(Math.abs(dx), Math.abs(player.motionX));
			double clampedY = Math.min(Math.abs(dy), Math.abs(player.motionY));
			double clampedZ = Math.min(Math.abs(dz), Math.abs(player.motionZ));
			double clampedSq = clampedX * clampedX + clampedY * clampedY + clampedZ * clampedZ;

			if (clampedSq > 100.0D && (!server.hasServerIp() || !server.getServerIp().equals(player.getName()))) {
				log.warn(player.getName() + messages[0x26] + dx + "" + dy + "" + dz + messages[0x0b] + clampedX
						+ messages[0x04] + clampedY + messages[0x0e] + clampedZ + "");
				sendPositionCorrection(lastX, lastZ, lastY, player.rotationYaw, player.rotationPitch);
				return;
			}

			// Shrinking the box by 1/16 keeps surfaces the player merely touches from counting as
			// collisions.
			float shrink = 0.0625F;
			boolean wasFree = world
					.getCollidingBoxes(player, player.boundingBox.copy().contract(shrink, shrink, shrink)).isEmpty();

			// Leaving the ground upward is turned into a server-side jump before the simulated
			// move.
			if (player.onGround && !packet.isOnGround() && dy > 0.0D) {

				player.jump();
			}

			// The server moves the player with collisions; the gap between the claimed and
			// simulated positions is the error checked below.
			player.moveEntity(dx, dy, dz);
			player.onGround = packet.isOnGround();
			player.addMovementStat(dx, dy, dz);
			double movedY = dy;
			double errorX = x - player.posX;
			double errorY = y - player.posY;

			// the condition always holds, so the vertical error is ignored
			if (errorY > -0.5D || errorY < 0.5D) {
				errorY = 0.0D;
			}

			double errorZ = z - player.posZ;
			double errorSq = errorX * errorX + errorY * errorY + errorZ * errorZ;
			boolean movedWrongly = false;

			// A horizontal error above 0.25 blocks (0.0625 squared) marks the move as wrong,
			// except in creative mode or while sleeping.
			if (errorSq > 0.0625D && !player.isPlayerSleeping()) {
				if (!player.interactionManager.isCreative()) {
					movedWrongly = true;
					log.warn(player.getName() + messages[0x05]);
				}
			}

			// The claimed position is adopted first so the collision test below checks where the
			// client says it is.
			player.setPositionAndRotation(x, y, z, yaw, pitch);

			boolean isFree = world
					.getCollidingBoxes(player, player.boundingBox.copy().contract(shrink, shrink, shrink)).isEmpty();

			// A correction is sent only if the player started clear of blocks, so a player already
			// stuck inside one can still move out.
			if (wasFree && (movedWrongly || !isFree)) {
				if (!player.isPlayerSleeping()) {
					sendPositionCorrection(lastX, lastZ, lastY, yaw, pitch);
					return;
				}
			}

			// The box is widened and stretched 0.55 down so liquid just below the feet counts.
			AxisAlignedBB feetBox = player.boundingBox.copy().grow(shrink, shrink, shrink).expand(0.0D, -0.55D,
					0.0D);

			if (!server.isFlightAllowed() && !player.interactionManager.isCreative() && !world.isAnyLiquid(feetBox)) {
				if (movedY >= -0.03125D) {
					++airTicks;
					if (airTicks > 80) {
						log.warn(player.getName() + messages[0x13]);
						disconnect(messages[0x02]);
						return;
					}
				}
			} else {
				airTicks = 0;
			}

			player.onGround = packet.isOnGround();
			server.getPlayerManager().untrackPlayer(player);
			// Called after the move with the vertical change measured from the start of the packet
			// and the client's ground flag.
			player.moveFlying(player.posY - previousPosZ, packet.isOnGround());
			if (flags == null) {
				return;
			}
		}

		// While moves are ignored, the correction is resent whenever a packet arrives on a tick
		// that is a multiple of 20.
		if (ticks % 20 == 0) {
			sendPositionCorrection(lastX, lastZ, lastY, player.rotationYaw, player.rotationPitch);
		}

	}

	/**
	 * Stores the target as the last accepted position and blocks further moves until the client
	 * echoes it; the y sent is raised by 1.62 while the stored y is not.
	 */
	public void sendPositionCorrection(double x, double y, double z, float yaw, float pitch) {
		moveAllowed = false;
		lastX = x;
		lastZ = y;
		lastY = z;
		player.setPositionAndRotation(x, y, z, yaw, pitch);
		player.netHandler.sendPacket(new LocationPacket2(x, y + 1.6200000047683716D, z, yaw, pitch, false));
	}

	/**
	 * Handles block digging and item actions by category: 3 and 4 drop items, 5 stops item use,
	 * and 0, 1 and 2 act on the block at the packet's coordinates after a reach check.
	 */
	@Override
	public void visit(BoundsPacket packet) {

		int[] flags = Packet2.takeFlags();
		World world = server.getWorld(player.dimension);

		player.fixInventory();

		if (packet.getCategory() == 4) {
			player.dropOneItem(false);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCategory() == 3) {
			player.dropOneItem(true);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCategory() == 5) {
			player.stopUsingItem();
			if (flags == null) {
				return;
			}
		}

		boolean needsReach = false;
		if (packet.getCategory() == 0) {
			needsReach = true;
		}

		if (packet.getCategory() == 1) {
			needsReach = true;
		}

		if (packet.getCategory() == 2) {
			needsReach = true;
		}

		int x = packet.getStartTime();
		int y = packet.getSlot();
		int z = packet.getEndTime();
		if (needsReach) {
			// Distance runs from a point 1.5 above the player's y to the block centre and must be
			// at most 6 blocks; a player at (0,64,0) and block (3,64,3) gives 12.25 + 1 + 12.25 =
			// 25.5, within 36.
			double dx = player.posX - (x + 0.5D);
			double dy = player.posY - (y + 0.5D) + 1.5D;
			double dz = player.posZ - (z + 0.5D);
			double distanceSq = dx * dx + dy * dy + dz * dz;

			if (distanceSq > 36.0D) {
				return;
			}

			if (y >= server.getBuildLimit()) {
				return;
			}
		}

		if (packet.getCategory() == 0) {
			if (!server.isBlockProtected(world, x, y, z, player)) {
				player.interactionManager.onBlockClicked(x, y, z, packet.getLevel());
				if (flags == null) {
					return;
				}
			}

			// The block is resent after a click so the client's copy matches the server's,
			// including when protection blocks the click.
			player.netHandler.sendPacket(new EntryDataPacket(x, y, z, world));
			if (flags == null) {
				return;
			}
		}

		// On category 2 the block is resent unless its material is MATERIAL_STONE.
		if (packet.getCategory() == 2) {
			player.interactionManager.stopBlock(x, y, z);
			if (world.getBlockState(x, y, z).getMaterial() != Material.MATERIAL_STONE) {
				player.netHandler.sendPacket(new EntryDataPacket(x, y, z, world));
				if (flags == null) {
					return;
				}
			}
			return;
		}

		if (packet.getCategory() != 1) {
			return;
		}

		// Only category 1 reaches here; digging starts and the block is resent under the same
		// material rule.
		player.interactionManager.startBlock(x, y, z);
		if (world.getBlockState(x, y, z).getMaterial() != Material.MATERIAL_STONE) {
			player.netHandler.sendPacket(new EntryDataPacket(x, y, z, world));
		}

	}

	/**
	 * Handles block placement or item use; mode 255 means use the held item without a target
	 * block.
	 */
	@Override
	public void visit(LightPacket packet) {

		World world = server.getWorld(player.dimension);
		ItemStack stack = player.inventory.getCurrent();
		boolean changed = false;
		int x = packet.getId();
		int y = packet.getLayer();
		int z = packet.getTime();
		int direction = packet.getMode();
		int[] flags = Packet2.takeFlags();

		player.fixInventory();

		placement: {
			if (packet.getMode() == 255) {
				if (stack == null) {
					return;
				}

				player.interactionManager.tryUseItem(player, world, stack);
				if (flags == null) {
					break placement;
				}
			}

			// A notice is sent when y is at the limit minus one on face 1, or at the limit or
			// above on any face.
			if (packet.getLayer() >= server.getBuildLimit() - 1
					&& (packet.getMode() == 1 || packet.getLayer() >= server.getBuildLimit())) {
				BootstrapCall notice = new BootstrapCall(messages[0x17],
						new Object[] { Integer.valueOf(server.getBuildLimit()) });
				notice.getStyle().setColor(EnumChatFormatting.RED);
				player.netHandler.sendPacket(new MessagePacket(notice));
				changed = true;
				if (flags == null) {
					break placement;
				}
			}

			// Placement needs moves to be allowed, the block centre within 8 blocks (64 squared)
			// and no protection for this player.
			if (moveAllowed && player.getDistanceSq(x + 0.5D, y + 0.5D, z + 0.5D) < 64.0D
					&& !server.isBlockProtected(world, x, y, z, player)) {
				player.interactionManager.tryUseItemOnBlock(player, world, stack, x, y, z, direction,
						packet.getRed(), packet.getGreen(), packet.getBlue());
			}

			changed = true;
		}

		// Resends the clicked block and its neighbour on the clicked face so a refused placement
		// disappears on the client: faces 0 to 5 step -y, +y, -z, +z, -x, +x, so face 1 at
		// (10,64,10) also resends (10,65,10).
		if (changed) {
			player.netHandler.sendPacket(new EntryDataPacket(x, y, z, world));
			if (direction == 0) {
				--y;
			}

			if (direction == 1) {
				++y;
			}

			if (direction == 2) {
				--z;
			}

			if (direction == 3) {
				++z;
			}

			if (direction == 4) {
				--x;
			}

			if (direction == 5) {
				++x;
			}

			player.netHandler.sendPacket(new EntryDataPacket(x, y, z, world));
		}

		// A stack used up to size 0 is removed from the current hotbar slot.
		stack = player.inventory.getCurrent();
		if (stack != null && stack.stackSize == 0) {
			player.inventory.mainInventory[player.inventory.currentItem] = null;
			stack = null;
		}

		// handUsing is set around the change detection; the slot is sent only when the current
		// stack differs from what the client reported holding.
		if (stack == null || stack.getMaxItemUseDuration() == 0) {
			player.handUsing = true;
			player.inventory.mainInventory[player.inventory.currentItem] = ItemStack
					.copyStack(player.inventory.mainInventory[player.inventory.currentItem]);
			Slot2 slot = player.moveController.getSlot(player.inventory, player.inventory.currentItem);
			player.moveController.detectAndSendChanges();
			player.handUsing = false;
			if (!ItemStack.areItemStacksEqual(player.inventory.getCurrent(), packet.getEffect())) {
				sendPacket(
						new PacketSetSlot(player.moveController.windowId, slot.index, player.inventory.getCurrent()));
			}
		}

	}

	/**
	 * On disconnect, logs the reason, broadcasts a yellow leave message, removes the player, and
	 * halts the server if the player's name equals the getServerIp value.
	 */
	@Override
	public void onTarget(TextComponent reason) {

		log.info(player.getName() + messages[0x30] + reason);
		int[] flags = Packet2.takeFlags();
		server.resetSampleTime();
		BootstrapCall notice = new BootstrapCall(messages[0x16], new Object[] { player.getLevelName() });
		notice.getStyle().setColor(EnumChatFormatting.YELLOW);
		server.getPlayerManager().broadcastMessage(notice);
		player.exitDimension();
		server.getPlayerManager().removePlayer(player);

		if (server.hasServerIp()) {
			if (player.getName().equals(server.getServerIp())) {
				log.info(messages[0x29]);
				server.halt();
			}
		}

		if (Entity.getLivingCount() != 0) {
			Packet2.setFlags(new int[3]);
		}

	}

	/**
	 * HIDDEN drops every chat packet, SYSTEM drops chat whose isVisible is false; any send failure
	 * becomes a ReportedException with the packet class recorded.
	 */
	public void sendPacket(Packet2 packet) {

		if (packet instanceof MessagePacket) {
			MessagePacket chat = (MessagePacket) packet;
			ChatVisibility visibility = player.getChatVisibility();
			if (visibility == ChatVisibility.HIDDEN) {
				return;
			}

			if (visibility == ChatVisibility.SYSTEM) {
				if (!chat.isVisible()) {
					return;
				}
			}
		}

		try {
			connection.send(packet, new GenericFutureListener[0]);
		} catch (Throwable e) {
			CrashReport report = CrashReport.wrap(e, messages[0x1a]);
			report.addSection(messages[0x0f]).addDetail(messages[0x03], new ClassNameCallable5(this, packet));
			throw new ReportedException(report);
		}

	}

	/**
	 * Selects a hotbar slot; values outside zero to the hotbar size (exclusive) are only logged.
	 */
	@Override
	public void visit(ShortPacket packet) {

		int[] flags = Packet2.takeFlags();

		if (packet.getValue() >= 0 && packet.getValue() < PlayerInventory.getHotbarSize()) {
			player.inventory.currentItem = packet.getValue();
			player.fixInventory();
			if (flags == null) {
				return;
			}
		}

		log.warn(player.getName() + messages[0x1b]);
	}

	/**
	 * Handles chat: players with chat hidden get a red notice, the text has its whitespace
	 * normalized, and any non-printable character ends the connection.
	 */
	@Override
	public void visit(NamePacket packet) {

		int[] flags = Packet2.takeFlags();
		if (player.getChatVisibility() == ChatVisibility.HIDDEN) {
			BootstrapCall notice = new BootstrapCall(messages[0x2c], new Object[0]);
			notice.getStyle().setColor(EnumChatFormatting.RED);
			sendPacket(new MessagePacket(notice));
			if (flags == null) {
				return;
			}
		}

		player.fixInventory();
		String message = StringUtils.normalizeSpace(packet.getName());
		int index = 0;
		// the flags decide whether the loop starts with the bounds check or the character check
		boolean checkEnd = flags == null;

		while (true) {
			if (checkEnd) {
				if (index >= message.length()) {
					break;
				}

				checkEnd = false;
			} else {
				if (!FileNameSanitizer.isPrintable(message.charAt(index))) {
					disconnect(messages[0x07]);
					return;
				}

				++index;
				checkEnd = true;
			}
		}

		boolean isCommand = message.startsWith("");
		if (isCommand) {
			handleCommand(message);
		}

		if (!isCommand || flags != null) {
			BootstrapCall chat = new BootstrapCall(messages[0x01], new Object[] { player.getLevelName(), message });
			server.getPlayerManager().broadcastMessage(chat, false);
		}

		// Every message adds to the spam score, even when handled as a command.
		chatScore += 20;
		if (chatScore > 200 && !server.getPlayerManager().isWhitelistExempt(player.getGameProfile())) {
			disconnect(messages[0x2f]);
		}
	}

	private void handleCommand(String command) {
		server.getCommandManager().execute(player, command);
	}

	@Override
	public void visit(PacketUseEntity packet) {
		player.fixInventory();
		if (packet.getLevel() == 1) {
			player.swingItem();
		}
	}

	/**
	 * Player action codes: 1 and 2 set sneaking, 4 and 5 set sprinting, 3 wakes the player, 6 and
	 * 7 act on a ridden TamableAnimal.
	 */
	@Override
	public void visit(StatusPacket2 packet) {

		int[] flags = Packet2.takeFlags();
		player.fixInventory();

		if (packet.getCode() == 1) {
			player.setSneaking(true);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() == 2) {
			player.setSneaking(false);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() == 4) {
			player.setSprinting(true);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() == 5) {
			player.setSprinting(false);
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() == 3) {
			player.wakeUpPlayer(false, true, true);
			// After waking, moves are ignored until the client reports the stored position.
			moveAllowed = false;
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() == 6) {
			if (player.ridingEntity == null) {
				return;
			}

			if (!(player.ridingEntity instanceof TamableAnimal)) {
				return;
			}

			((TamableAnimal) player.ridingEntity).setJumpStrengthFromCharge(packet.getCount());
			if (flags == null) {
				return;
			}
		}

		if (packet.getCode() != 7) {
			return;
		}

		if (player.ridingEntity == null) {
			return;
		}

		if (!(player.ridingEntity instanceof TamableAnimal)) {
			return;
		}

		((TamableAnimal) player.ridingEntity).openInventory(player);

	}

	/**
	 * Client status request mapped through SwitchMap; when takeFlags returns null each case
	 * returns, otherwise it falls through to the later cases.
	 */
	@Override
	public void visit(PacketChangeDifficulty packet) {

		int[] flags = Packet2.takeFlags();
		player.fixInventory();
		StatType status = packet.getDifficulty();

		switch (SwitchMap.clientStatus[status.ordinal()]) {
		case 0x01:
			// A spectating player is respawned with the flag set to true; a living player in a
			// non-hardcore world is not respawned.
			if (player.spectating) {
				player = server.getPlayerManager().respawnPlayer(player, 0, true);
				if (flags == null) {
					return;
				}
			}

			// In hardcore, the host (name equal to getServerIp) is disconnected and the server
			// shut down; anyone else is added to the ban list and disconnected.
			if (player.getWorld().getWorldInfo().isHardcore()) {
				if (server.hasServerIp()) {
					if (player.getName().equals(server.getServerIp())) {
						player.netHandler.disconnect(messages[0x24]);
						server.shutdown();
						if (flags == null) {
							return;
						}
					}
				}

				GameProfile profile = player.getGameProfile();
				BannedPlayerEntry entry = new BannedPlayerEntry(profile, null, messages[0x33], null, messages[0x2b]);
				server.getPlayerManager().getBannedPlayers().add(entry);
				player.netHandler.disconnect(messages[0x2e]);
				if (flags == null) {
					return;
				}
			}

			if (player.getHealth() > 0.0F) {
				return;
			}

			player = server.getPlayerManager().respawnPlayer(player, 0, false);
			if (flags == null) {
				return;
			}
			// falls through
		case 0x02:
			player.getStatistics().sendStatUpdates(player);
			if (flags == null) {
				return;
			}
			// falls through
		case 0x03:
			player.triggerAchievement(ItemRegistry2.statusAchievement);
			return;
		default:
			return;
		}
	}

	/**
	 * Enchant button press; ignored unless the open window id matches and the player can still use
	 * the container.
	 */
	@Override
	public void visit(TwoIntPacket packet) {

		player.fixInventory();

		if (player.moveController.windowId != packet.getValueA()) {
			return;
		}

		if (!player.moveController.canInteractWith(player)) {
			return;
		}

		player.moveController.enchantItem(player, packet.getValueB());
		player.moveController.detectAndSendChanges();

	}

	/**
	 * Creative inventory action: slots from 1 up to 35 plus the hotbar size are written directly,
	 * and a negative slot drops the stack, limited by interactCooldown.
	 */
	@Override
	public void visit(SlotPacket packet) {

		int[] flags = Packet2.takeFlags();

		if (!player.interactionManager.isCreative()) {
			return;
		}

		boolean drop = packet.getSlot() < 0;

		ItemStack stack = packet.getItem();

		// With a hotbar of 9 this accepts slots 1 to 44.
		boolean validSlot = packet.getSlot() >= 1 && packet.getSlot() < 36 + PlayerInventory.getHotbarSize();

		boolean validItem = stack == null || stack.getItem() != null;

		// A stack must have damage of zero or more and a size from 1 to 64; an empty slot is
		// always allowed.
		boolean validSize = stack == null
				|| stack.getItemDamage() >= 0 && stack.stackSize <= 64 && stack.stackSize > 0;

		if (validSlot && validItem && validSize) {
			if (stack == null) {
				player.defaultMover.windowClick(packet.getSlot(), null);
			}

			if (stack != null || flags != null) {
				player.defaultMover.windowClick(packet.getSlot(), stack);
			}

			player.defaultMover.windowClickAll(player, true);
			if (flags == null) {
				return;
			}
		}

		if (drop && validItem && validSize && interactCooldown < 200) {
			interactCooldown += 20;
			ItemDrop drop1 = player.dropPlayerItem(stack, true);

			if (drop1 != null) {
				drop1.resetAge();
			}
		}

	}

	/**
	 * Answers a transaction confirmation: when the number matches the rejected click stored for
	 * the open window and the player can no longer use it, the whole window is resent.
	 */
	@Override
	public void visit(PacketSettings packet) {

		Short expected = (Short) cooldownMap.get(player.moveController.windowId);
		if (expected != null && packet.getTimeout() == expected.shortValue()) {
			if (player.moveController.windowId == packet.getMode()) {
				if (!player.moveController.canInteractWith(player)) {
					player.moveController.windowClickAll(player, true);
					return;
				}
			}
		}

	}

	/**
	 * Sign edits are accepted only when the tile is an editable sign whose editor is this player;
	 * each of the four lines is checked before any is copied.
	 */
	@Override
	public void visit(UpdateSignPacket packet) {

		player.fixInventory();
		int[] flags = Packet2.takeFlags();
		World world = server.getWorld(player.dimension);

		if (world.isBlockLoaded(packet.getEntityId(), packet.getLine1Id(), packet.getX())) {
			TileEntity tile = world.getTileEntity(packet.getEntityId(), packet.getLine1Id(), packet.getX());
			if (tile instanceof SignBlockEntity) {
				SignBlockEntity sign = (SignBlockEntity) tile;

				if (!sign.isEditable() || sign.getEditor() != player) {
					server.logWarning(messages[0x06] + player.getName() + messages[0x09]);
					return;
				}
			}

			int line = 0;
			boolean checkEnd = flags == null;

			while (true) {
				if (checkEnd) {
					if (line >= 4) {
						if (tile instanceof SignBlockEntity) {
							int x = packet.getEntityId();
							int y = packet.getLine1Id();
							int z = packet.getX();
							SignBlockEntity sign = (SignBlockEntity) tile;
							System.arraycopy(packet.getLines(), 0, sign.lines, 0, 4);
							sign.markDirty();
							world.markBlockForUpdate(x, y, z);
						}

						return;
					}

					checkEnd = false;
				} else {
					boolean valid = true;
					lineCheck: {
						// A line longer than 15 characters, or with any non-printable character,
						// is replaced in the packet with a fixed table string.
						if (packet.getLines()[line].length() > 0xf) {
							valid = false;
							if (flags == null) {
								break lineCheck;
							}
						}

						int pos = 0;
						boolean posEnd = flags == null;

						while (true) {
							if (posEnd) {
								if (pos >= packet.getLines()[line].length()) {
									break;
								}

								posEnd = false;
							} else {
								if (!FileNameSanitizer.isPrintable(packet.getLines()[line].charAt(pos))) {
									valid = false;
								}

								++pos;
								posEnd = true;
							}
						}
					}

					if (!valid) {
						packet.getLines()[line] = messages[0x1c];
					}

					++line;
					checkEnd = true;
				}
			}
		}

	}

	/**
	 * Entity interaction: the target must be within 6 blocks when visible, else within 3 (36 or 9
	 * squared).
	 */
	@Override
	public void visit(PlacedItem packet) {

		int[] flags = Packet2.takeFlags();
		World world = server.getWorld(player.dimension);
		Entity target = packet.resolveItem(world);
		player.fixInventory();

		if (target != null) {
			boolean canSee = player.canEntityBeSeen(target);
			double maxDistanceSq = 36.0D;
			if (!canSee) {
				maxDistanceSq = 9.0D;
			}

			if (player.getDistanceSqToEntity(target) < maxDistanceSq) {
				if (packet.getSlotType() == SlotType.INTERACT) {
					player.interactWith(target);
					if (flags == null) {
						return;
					}
				}

				if (packet.getSlotType() == SlotType.ATTACK) {
					// Attacking an item drop, experience orb, arrow or oneself ends the
					// connection.
					if (target instanceof ItemDrop || target instanceof ExperienceOrb
							|| target instanceof EntityArrow2 || target == player) {
						disconnect(messages[0x08]);
						server.logWarning(messages[0x23] + player.getName() + messages[0x31]);
						return;
					}

					player.attackEntity(target);
				}
			}
		}
	}

	@Override
	public void visit(ByteInfoPacket packet) {

		player.stopUsing();

	}

	/**
	 * Window click: the server applies it and compares its result with the client's item; a match
	 * is confirmed, a mismatch is rejected and the whole container is resent.
	 */
	@Override
	public void visit(SlotPacket2 packet) {

		player.fixInventory();
		int[] flags = Packet2.takeFlags();

		if (player.moveController.windowId != packet.getSlot()
				|| !player.moveController.canInteractWith(player)) {
			return;
		}

		ItemStack result = player.moveController.slotClick(packet.getAmount(), packet.getIndex(), packet.getDurability(),
				player);
		if (ItemStack.areItemStacksEqual(packet.getItem(), result)) {
			player.netHandler
					.sendPacket(new PlayerStatePacket(packet.getSlot(), packet.getFlags(), true));
			player.handUsing = true;
			player.moveController.detectAndSendChanges();
			player.updateHeldItem();
			player.handUsing = false;
			if (flags == null) {
				return;
			}
		}

		// The rejected action number is stored per window so the later confirmation can be matched
		// in the PacketSettings handler.
		cooldownMap.put(player.moveController.windowId, Short.valueOf(packet.getFlags()));
		player.netHandler
				.sendPacket(new PlayerStatePacket(packet.getSlot(), packet.getFlags(), false));
		player.moveController.windowClickAll(player, false);
		ArrayList list = new ArrayList<>();
		int index = 0;
		boolean checkEnd = flags == null;

		while (true) {
			if (checkEnd) {
				if (index >= player.moveController.inventorySlots.size()) {
					player.sendContainerContents(player.moveController, list);
					return;
				}

				checkEnd = false;
			} else {
				list.add(((Slot2) player.moveController.inventorySlots.get(index)).getStack());
				++index;
				checkEnd = true;
			}
		}
	}

	@Override
	public void visit(PacketPlayerAbilities packet) {

		PlayerAbilities capabilities = player.abilities;
		// Flying is accepted only when the player's abilities allow flight.
		capabilities.isFlying = packet.isFlying() && player.abilities.allowFlying;

	}

	@Override
	public void visit(PacketHeldItemSlot packet) {
		// Smooths the ping as 3 parts old to 1 part new: ping 100 with latency 200 gives (300 +
		// 200) / 4 = 125.
		if (packet.getSlot() == pingValue) {
			int latency = (int) (nanoTimeMillis() - keepAliveSentAt);
			player.ping = (player.ping * 3 + latency) / 4;
		}
	}

	/**
	 * Uses the monotonic nano clock, so wall-clock changes do not skew latency.
	 */
	private long nanoTimeMillis() {
		return System.nanoTime() / 1000000L;
	}

	/**
	 * Collects the server's completions for the typed text and sends them as one string array.
	 */
	@Override
	public void visit(TextPacket packet) {

		int[] flags = Packet2.takeFlags();
		ArrayList list = Lists.newArrayList();
		Iterator iterator = server.tabComplete(player, packet.getText()).iterator();
		boolean checkEnd = flags == null;

		while (true) {
			if (checkEnd) {
				if (!iterator.hasNext()) {
					player.netHandler.sendPacket(
							new StringArrayPacket2((String[]) list.toArray(new String[list.size()])));
					return;
				}

				checkEnd = false;
			} else {
				list.add((String) iterator.next());
				checkEnd = true;
			}
		}
	}

	@Override
	public void visit(ConfigPacket packet) {
		player.applySettings(packet);
	}

	/**
	 * Routes a plugin message by comparing its channel with names from the string table; each
	 * branch reads its own payload layout.
	 */
	@Override
	public void visit(PluginMessage packet) {

		int[] flags = Packet2.takeFlags();

		if (messages[0x0a].equals(packet.getChannel())) {
			PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
			try {
				ItemStack stack = buffer.readItemStack();
				if (stack == null) {
					return;
				}

				// The item's tag must pass validation; failures and read errors are logged and the
				// buffer is released in the finally block.
				if (!ValidatedItem.isValidTag(stack.getTagCompound())) {
					throw new IOException(messages[0x19]);
				}

				if (player.inventory.getCurrent() == null) {
					return;
				}
			} catch (Exception e) {
				log.error(messages[0x20], e);
				return;
			} finally {
				buffer.release();
			}
			return;
		}

		if (messages[0x32].equals(packet.getChannel())) {
			PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
			try {
				ItemStack stack = buffer.readItemStack();
				if (stack == null) {
					return;
				}

				if (!NamedItem2.isValidNameTag(stack.getTagCompound())) {
					throw new IOException(messages[0x1e]);
				}

				if (player.inventory.getCurrent() == null) {
					return;
				}
				return;
			} catch (Exception e) {
				log.error(messages[0x2d], e);
				return;
			} finally {
				buffer.release();
			}
		}

		if (messages[0x1f].equals(packet.getChannel())) {
			try {
				// The payload is a single int selecting an entry in an open SelectionContainer.
				int index = new DataInputStream(new ByteArrayInputStream(packet.getData())).readInt();
				Container container = player.moveController;
				if (container instanceof SelectionContainer) {
					((SelectionContainer) container).setSelectedIndex(index);
				}
				return;
			} catch (Exception e) {
				log.error(messages[0x1d], e);
				if (flags == null) {
					return;
				}
			}
		}

		if (messages[0x0c].equals(packet.getChannel())) {
			if (!server.canSaveLevel()) {
				player.sendMessage(new BootstrapCall(messages[0x18], new Object[0]));
				if (flags == null) {
					return;
				}
			}

			// Command editing needs permission level 2 and creative mode; type 0 reads block
			// coordinates, type 1 an entity id, and the rest of the buffer is the command text.
			if (player.handleCommand(2, "") && player.abilities.isCreativeMode) {
				PacketBuffer buffer = new PacketBuffer(Unpooled.wrappedBuffer(packet.getData()));
				boolean failed = false;
				try {
					byte type = buffer.readByte();
					AbstractSavedData logic = null;
					if (type == 0) {
						TileEntity tile = player.world.getTileEntity(buffer.readInt(), buffer.readInt(),
								buffer.readInt());
						if (tile instanceof EntityWrapper) {
							logic = ((EntityWrapper) tile).getNbtHandler();
						}
					} else if (type == 1) {
						Entity entity = player.world.getEntityById(buffer.readInt());
						if (entity instanceof ItemHolderEntity) {
							logic = ((ItemHolderEntity) entity).getDataHelper();
						}
					}

					String command = buffer.readString(buffer.readableBytes());
					if (logic != null) {
						logic.setCustomName(command);
						logic.writeEntry();
						player.sendMessage(new BootstrapCall(messages[0x0d], new Object[] { command }));
					}
				} catch (Exception e) {
					log.error(messages[0x14], e);
					failed = true;
				} finally {
					buffer.release();
				}

				if (failed || flags == null) {
					return;
				}
			}

			player.sendMessage(new BootstrapCall(messages[0x00], new Object[0]));
			if (flags == null) {
				return;
			}
		}

		if (messages[0x15].equals(packet.getChannel())) {
			if (!(player.moveController instanceof InventoryContainer)) {
				return;
			}

			try {
				DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packet.getData()));
				// Two ints give the effects; they are applied only if slot 0 holds an item, which
				// loses one.
				int primary = stream.readInt();
				int secondary = stream.readInt();
				InventoryContainer container = (InventoryContainer) player.moveController;
				Slot2 slot = container.getSlot(0);
				if (slot.getHasStack()) {
					slot.decrStackSize(1);
					BeaconTileEntity blockEntity = container.getBlockEntity();
					blockEntity.setPrimaryEffect(primary);
					blockEntity.setSecondaryEffect(secondary);
					blockEntity.markDirty();
				}
				return;
			} catch (Exception e) {
				log.error(messages[0x27], e);
				if (flags == null) {
					return;
				}
			}
		}

		if (!messages[0x11].equals(packet.getChannel())) {
			return;
		}

		if (!(player.moveController instanceof AnvilContainer)) {
			return;
		}

		AnvilContainer container = (AnvilContainer) player.moveController;
		// The name is stripped of invalid characters and rejected above 30 characters; missing or
		// empty data clears the name.
		if (packet.getData() != null && packet.getData().length >= 1) {
			String name = FileNameSanitizer.stripInvalid(new String(packet.getData(), Charsets.UTF_8));
			if (name.length() > 30) {
				return;
			}

			container.setItemName(name);
			if (flags == null) {
				return;
			}
		}

		container.setItemName("");
	}

	@Override
	public void onMove(ConnectionProtocol previous, ConnectionProtocol next) {

		// Only a switch to PLAY is accepted; any other target protocol throws.
		if (next != ConnectionProtocol.PLAY) {
			throw new IllegalStateException(messages[0x22]);
		}

	}

	/**
	 * Single-character strings get an extra XOR with 92 on their one character before decoding.
	 */
	private static char[] toCharArray(String string) {
		char[] chars = string.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ 92);
		}

		return chars;
	}

	/**
	 * XORs each character with the multiplier and a key chosen by its position modulo 7, then
	 * interns the result.
	 */
	private static String decryptString(int mul, char[] chars) {
		int length = chars.length;
		int pos = 0;

		while (length > pos) {
			char current = chars[pos];
			int key = 0;
			switch (pos % 7) {
			case 6:
				key = 92;
				break;
			case 5:
				key = 71;
				break;
			case 4:
				key = 17;
				break;
			case 3:
				key = 26;
				break;
			case 2:
				key = 13;
				break;
			case 1:
				key = 47;
				break;
			case 0:
				key = 52;
				break;
			}

			chars[pos] = (char) (current ^ mul ^ key);
			++pos;
		}

		return (new String(chars)).intern();
	}
}
