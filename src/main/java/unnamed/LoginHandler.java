package unnamed;

import com.google.common.base.Charsets;
import com.mojang.authlib.GameProfile;

import io.netty.util.concurrent.GenericFutureListener;

import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoginHandler implements PacketHandler2 {
	private static final AtomicInteger threadCounter;
	private static final Logger logger;
	private static final Random random;
	private final byte[] verifyToken = new byte[4];
	private final GameServer server;
	public final ClientHandler connection;
	private ConnectionState2 state = ConnectionState2.HELLO;
	private int idleTicks;
	private GameProfile profile;
	private String serverId = "";
	private SecretKey secretKey;
	private static final String label;
	private static int flag;
	private static final String[] strings;
	
	public LoginHandler(GameServer server, ClientHandler connection) {
		this.server = server;
		this.connection = connection;
		LoginHandler.random.nextBytes(this.verifyToken);
	}
	
	@Override
	public void onClear() {
		try {
			if(this.state == ConnectionState2.READY_TO_ACCEPT) {
				acceptPlayer();
			} 
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		try {
			if(this.idleTicks++ == 600) {
				disconnect(LoginHandler.strings[1]);
			}
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
	}
	
	public void disconnect(String reason) {
		try {
			LoginHandler.logger.info(new StringBuilder(LoginHandler.strings[2]).append(this.getDescription()).append(LoginHandler.strings[0]).append(reason).toString());
			NamedCopyable msg = new NamedCopyable(reason);
			this.connection.sendPacket(new ServerPacket(msg), new GenericFutureListener[0]);
			this.connection.closeChannel(msg);
		} catch(Exception ex) {
			LoginHandler.logger.error(LoginHandler.strings[6], ex);
		}
	}
	
	public void acceptPlayer() {
		int flagCode = getFlag();
		try {
			if(!this.profile.isComplete()) {
				this.profile = createOfflineProfile(this.profile);
			}
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		String reason = this.server.getPlayerManager().getLoginError(this.connection.getRemoteAddress(), this.profile);
		try {
			if(reason != null) {
				disconnect(reason);
				if(flagCode == 0) {
					return;
				}
			}			
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		} try {
			this.state = ConnectionState2.ACCEPTED;
			this.connection.sendPacket(new LoginSuccessPacket(this.profile), new GenericFutureListener[0]);
			this.server.getPlayerManager().placeNewPlayer(this.connection, this.server.getPlayerManager().createPlayer(this.profile));
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
	}
	
	@Override
	public void onTarget(TextComponent target) {
		LoginHandler.logger.info(new StringBuilder(String.valueOf(this.getDescription())).append(LoginHandler.strings[11]).append(target.getFormattedText()).toString());
	}
	
	public String getDescription() {
		try {
			if(this.profile != null) {
				return new StringBuilder(String.valueOf(this.profile.toString())).append(LoginHandler.strings[8]).append(this.connection.getRemoteAddress().toString()).append("").toString();
			}			
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		return String.valueOf(this.connection.getRemoteAddress());
	}
	
	@Override
	public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
		int flagCode = getFlag();
		boolean fromCheck;
		try {
			fromCheck = (this.state == ConnectionState2.ACCEPTED || this.state == ConnectionState2.HELLO);
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		try {
			Validate.validState(fromCheck, LoginHandler.strings[12], new Object[0]);
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		boolean toCheck;
		try {
			toCheck = (to == ConnectionProtocol.PLAY || to == ConnectionProtocol.LOGIN);
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		try {
			Validate.validState(toCheck, new StringBuilder(LoginHandler.strings[7]).append(to).toString(), new Object[0]);	
			if(AchievementOverlay.getFlag() == 0) {
				flagCode++;
				setFlag(flagCode);
			}	
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
	}
	
	@Override
	public void handle(PacketLoginProfile packet) {
		int flagCode = getFlagCode();
		boolean stateCheck;
		try {
			stateCheck = (this.state == ConnectionState2.HELLO);
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		try {
			Validate.validState(stateCheck, LoginHandler.strings[5], new Object[0]);
    		this.profile = packet.getProfile();
    		if(this.server.isOnlineMode() && !this.connection.isLocalChannel()) {
    			this.state = ConnectionState2.KEY;
    			this.connection.sendPacket(new KeyExchangePacket(this.serverId, this.server.getKeyPair().getPublic(), this.verifyToken), new GenericFutureListener[0]);    				
    
    			// a zero code falls through to the ready state
    			if(flagCode != 0) {
    				return;
    			}
    		}
			this.state = ConnectionState2.READY_TO_ACCEPT;
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
	}
	
	@Override
	public void handle(EncryptedSecretPacket packet) {
		int flagCode = getFlag();
		boolean stateCheck;
		try {
			stateCheck = (this.state == ConnectionState2.KEY);
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		Validate.validState(stateCheck, LoginHandler.strings[13], new Object[0]);
    	PrivateKey privateKey = this.server.getKeyPair().getPrivate();
		try {
			if(!Arrays.equals(this.verifyToken, packet.decryptData(privateKey))) {
					throw new IllegalStateException(LoginHandler.strings[9]);
			}
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
    	this.secretKey = packet.decryptKey(privateKey);
    	this.state = ConnectionState2.AUTHENTICATING;
    	this.connection.enableEncryption(this.secretKey);
		new JoinSessionThread(this, new StringBuilder(LoginHandler.strings[10]).append(LoginHandler.threadCounter.incrementAndGet()).toString()).start();
		
		if(flagCode != 0) {
			int flag = AchievementOverlay.getFlag();
			flag++;
			AchievementOverlay.setFlag(flag);  
		}
	}
	
	protected GameProfile createOfflineProfile(GameProfile original) {
		UUID uuid = UUID.nameUUIDFromBytes(new StringBuilder(LoginHandler.strings[3]).append(original.getName()).toString().getBytes(Charsets.UTF_8));
		return new GameProfile(uuid, original.getName());
	}
	
	static GameProfile getProfile(LoginHandler handler) {
		return handler.profile;
	}
	
	static String getServerId(LoginHandler handler) {
		return handler.serverId;
	}
	
	static GameServer getServer(LoginHandler handler) {
		return handler.server;
	}
	
	static SecretKey getSecretKey(LoginHandler handler) {
		return handler.secretKey;
	}
	
	static void setProfile(LoginHandler handler, GameProfile profile) {
		handler.profile = profile;
	}
	
	static Logger getLogger() {
		return LoginHandler.logger;
	}
	
	static void setState(LoginHandler handler, ConnectionState2 newState) {
		handler.state = newState;
	}
	
	public static void setFlag(int flag2) {
		LoginHandler.flag = flag2;
	}
	
	public static int getFlag() {
		return flag;
	}
	
	public static int getFlagCode() {
		int f = getFlag();
		try {
			if(f == 0) {
				return 22;
			}	
		} catch(IllegalStateException ex) {
			throw wrap(ex);
		}
		return 0;
	}
	
	private static IllegalStateException wrap(IllegalStateException e) {
        return e;
    }
	
	// Decodes the string table, then sets up the remaining static state.
	static  {
		String[] decoded = new String[14];
		int index = 0;
		String source = "";
		int sourceLength = "".length();
		setFlag(0);
		char chunkLength = '\u0002';
		int position = -1;
		outer:
		while(true) {
			int key = 93;
			position++;
			String chunk = source.substring(position, position + chunkLength);
			int mode = -1;
			while(true) {
				final String value = decodeString(key, decodeChars(chunk));
				switch (mode) {
				case 0: {
					decoded[index++] = value;
					position += chunkLength;
					if(position < sourceLength) {
						chunkLength = source.charAt(position);
						break;
					}
					strings = decoded;
					label = LoginHandler.strings[4];
					threadCounter = new AtomicInteger(0);
					logger = LogManager.getLogger();
					random = new Random();
					break outer;
				}
				default: {
					decoded[index++] = value;
					position += chunkLength;
					if(position < sourceLength) {
						chunkLength = source.charAt(position);
						continue outer;
					}
					source = "";
					sourceLength = "".length();
					chunkLength = '\u001d';
					position = -1;
					break;
				}
				}
				key = 103;
				position++;
				chunk = source.substring(position, position + chunkLength);
				mode = 0;
			}
		}
	}
	
	private static char[] decodeChars(String inputString) {
		final char[] charArray = inputString.toCharArray();
		if(charArray.length < 2) {
			charArray[0] ^= '\33';
		}
		return charArray;
	}
	
	private static String decodeString(final int n, final char[] array) {
		int length;
		char[] array2;
		char[] array3;
		int i = 0;
		for (length = (array2 = array).length, array3 = array; length > i; ++i) {
			array2[i] ^= (char)(n ^ "".length());
			switch (i % 7) {
				case 0: {
					array3[i] ^= 'K';
					continue;
				}
				case 1: {
					array3[i] ^= 'b';
					continue;
				}
				case 2: {
					array3[i] ^= 'h';
					continue;
				}
				case 3: {
					array3[i] ^= '\u0012';
					continue;
				}
				case 4: {
					array3[i] ^= 'O';
					continue;
				}
				case 5: {
					array3[i] ^= '?';
					continue;
				}
				default: {
					array3[i] ^= '\33';
					continue;
				}
			}
		}
		return new String(array2).intern();
	}
}
