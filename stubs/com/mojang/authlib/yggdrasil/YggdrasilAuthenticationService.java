// Stand-in for the sign-in service (not served here, and a sign-in service is not rebuilt).
// It answers as a service that can't be reached: joins and look-ups fail as unavailable,
// profiles get no textures and no further properties.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.ProfileLookupCallback;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import java.net.Proxy;
import java.util.Collections;
import java.util.Map;

public class YggdrasilAuthenticationService {
    private static final String UNREACHABLE = "The sign-in service cannot be reached";

    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService() {
            @Override
            public void joinServer(String playerId, String authenticationToken, String serverId) throws AuthenticationUnavailableException {
                throw new AuthenticationUnavailableException(UNREACHABLE);
            }

            @Override
            public GameProfile hasJoinedServer(GameProfile user, String serverId) throws AuthenticationUnavailableException {
                throw new AuthenticationUnavailableException(UNREACHABLE);
            }

            @Override
            public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
                return Collections.emptyMap();
            }

            @Override
            public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
                return profile;
            }
        };
    }

    public GameProfileRepository createProfileRepository() {
        return new GameProfileRepository() {
            @Override
            public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
                for (String name : names) {
                    callback.onProfileLookupFailed(new GameProfile(null, name), new AuthenticationUnavailableException(UNREACHABLE));
                }
            }
        };
    }
}
