/*
 * Handles the client side of a connection's login phase: protocol moves, disconnect reasons, key
 * requests and login success. On a key request it creates a secret key, derives a hexadecimal
 * server hash, asks a session service to join that server with the player's session, and then
 * sends the encrypted secret with a listener that receives the same key. Authentication errors end
 * the connection with a message built from the decoded string table, unless an integrated server
 * is open to LAN. When the protocol moves to PLAY, the handler's listener is replaced with the
 * play-phase one.
 */
package unnamed;

import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.exceptions.InvalidCredentialsException;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.authlib.yggdrasil.YggdrasilAuthenticationService;

import io.netty.util.concurrent.GenericFutureListener;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.UUID;

import javax.crypto.SecretKey;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class KeyExchangeHandler implements PacketHandler5 {
   private static final Logger LOGGER = LogManager.getLogger();
   private final Minecraft minecraft;
   private final WidgetScreen screen;
   private final ClientHandler handler;

   public KeyExchangeHandler(ClientHandler handler, Minecraft minecraft, WidgetScreen screen) {
      this.handler = handler;
      this.minecraft = minecraft;
      this.screen = screen;
   }

   @Override
   public void onMove(ConnectionProtocol from, ConnectionProtocol to) {
      LOGGER.debug(STRINGS[2] + from + STRINGS[5] + to);

      // Only a move into PLAY swaps the listener; any other move is just logged.
      if (to == ConnectionProtocol.PLAY) {
         this.handler.setListener(new Flags2(this.minecraft, this.screen, this.handler));
      }

   }

   @Override
   public void onTarget(TextComponent reason) {
      // Replaces the current screen with a status screen built from the current screen, a decoded
      // title and the given reason.
      this.minecraft.setScreen(new ServerStatusScreen(this.screen, STRINGS[4], reason));
   }

   @Override
   public void handleServerPacket(ServerPacket packet) {
      this.handler.closeChannel(packet.getItem());
   }

   @Override
   public void handleLoginSuccess(LoginSuccessPacket packet) {
      this.handler.setState(ConnectionProtocol.PLAY);
   }

   @Override
   public void handleKeyExchange(KeyExchangePacket packet) {
      SecretKey secretKey = CryptoHelper.generateSecretKey();
      String user = packet.getUser();
      PublicKey publicKey = packet.getPublicKey();
      // The byte array is read as a signed BigInteger and printed in base 16, so a hash whose
      // first byte has its high bit set gets a leading minus sign; for example, the single byte
      // 0xFF gives "-1".
      String serverHash = (new BigInteger(CryptoHelper.encryptWithKeys(user, publicKey, secretKey))).toString(16);
      // Authentication failures only abort the login when no open integrated server is running
      boolean reportErrors = this.minecraft.getIntegratedServer() == null || !this.minecraft.getIntegratedServer().isLanOpen();

      try {
         // The two specific exceptions extend AuthenticationException, so their catch blocks must
         // stay above the general one or the code will not compile.
         this.createSessionService().joinServer(this.minecraft.getSession().getPlayerId(), this.minecraft.getSession().getToken(), serverHash);
      } catch (AuthenticationUnavailableException e) {
         // When reportErrors is false, each catch block falls through and the encrypted secret is
         // still sent.
         if (reportErrors) {
            this.handler.disconnect(new BootstrapCall(STRINGS[1], new Object[]{new BootstrapCall(STRINGS[7], new Object[0])}));
            return;
         }
      } catch (InvalidCredentialsException e) {
         if (reportErrors) {
            this.handler.disconnect(new BootstrapCall(STRINGS[6], new Object[]{new BootstrapCall(STRINGS[3], new Object[0])}));
            return;
         }
      } catch (AuthenticationException e) {
         if (reportErrors) {
            // General failures pass the exception message as the argument, instead of a nested
            // decoded message.
            this.handler.disconnect(new BootstrapCall(STRINGS[6], new Object[]{e.getMessage()}));
            return;
         }
      }

      // Reached after a successful join or an ignored error; the future listener is handed this
      // handler and the secret key, and runs when the send completes.
      this.handler.sendPacket(new EncryptedSecretPacket(secretKey, publicKey, packet.getToken()), new GenericFutureListener[] {new SecretKeyListener(this, secretKey)});
   }

   private MinecraftSessionService createSessionService() {
      // A new authentication service is built on every call, using the client's proxy and a random
      // UUID string as its client token.
      return (new YggdrasilAuthenticationService(this.minecraft.getProxy(), UUID.randomUUID().toString())).createMinecraftSessionService();
   }

   /**
    * A package-level static accessor that exposes the private connection handler of the given
    * instance to other classes.
    */
   static ClientHandler handlerOf(KeyExchangeHandler owner) {
      return owner.handler;
   }

   @Override
   public void onClear() {
   }

   private static final String[] STRINGS;
   private static final String FIRST;

   static {
      String[] strings = new String[8];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      // Length of the first segment of the first blob; 26 has the same role for the second blob.
      int segmentLength = 11;
      // XOR key for the first blob; the second blob uses 61.
      int key = 83;
      boolean lastBlob = false;
      int index = -1;

      // Decodes the string table; each blob holds segments whose lengths follow them
      while (true) {
         ++index;
         char[] chars = blob.substring(index, index + segmentLength).toCharArray();
         if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 124);
         }

         for (int pos = 0; pos < chars.length; ++pos) {
            int salt;
            switch (pos % 7) {
            case 0:
               salt = 64;
               break;
            case 1:
               salt = 86;
               break;
            case 2:
               salt = 95;
               break;
            case 3:
               salt = 107;
               break;
            case 4:
               salt = 114;
               break;
            case 5:
               salt = 56;
               break;
            default:
               salt = 124;
            }

            // Each char is XORed with the current blob's key and with a salt chosen by its
            // position mod 7.
            chars[pos] = (char)(chars[pos] ^ key ^ salt);
         }

         strings[count++] = new String(chars).intern();
         // When the first blob runs out, decoding restarts at index -1 in the second blob with its
         // own first length and key; running out of the second blob ends the loop.
         if ((index += segmentLength) < blobLength) {
            segmentLength = blob.charAt(index);
         } else if (lastBlob) {
            break;
         } else {
            lastBlob = true;
            blob = "";
            blobLength = "".length();
            segmentLength = 26;
            key = 61;
            index = -1;
         }
      }

      STRINGS = strings;
      FIRST = STRINGS[0];
   }
}
