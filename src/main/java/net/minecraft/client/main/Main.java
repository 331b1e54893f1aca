package net.minecraft.client.main;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import unnamed.Minecraft;

/**
 * The program's start behind {@code unnamed.GameLauncher}: reads the {@code --name value} options that the
 * launcher passes (and any given on the command line) and runs the game's main class.
 */
public class Main {

    public static void main(String[] args) {
        Map<String, String> options = parse(args);
        File gameDir = new File(options.getOrDefault("gameDir", "."));
        File assetsDir = options.containsKey("assetsDir") ? new File(options.get("assetsDir")) : null;
        Proxy proxy = Proxy.NO_PROXY;
        if (options.containsKey("proxyHost")) {
            proxy = new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(options.get("proxyHost"), number(options.get("proxyPort"), 8080)));
        }
        Minecraft game = new Minecraft(gameDir, assetsDir, options.getOrDefault("username", "Player"), options.get("uuid"), options.get("accessToken"),
                number(options.get("width"), 854), number(options.get("height"), 480), options.containsKey("fullscreen"), proxy);
        if (options.containsKey("server")) {
            game.setServer(options.get("server"), number(options.get("port"), 25565));
        }
        game.run();
        // the presence callback thread never ends by itself (it is no daemon): the program ends with the game
        System.exit(0);
    }

    /** Options as {@code --name value}; a name followed by another option or by nothing is a flag. */
    static Map<String, String> parse(String[] args) {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null || !args[i].startsWith("--") || args[i].length() == 2) {
                continue;
            }
            String name = args[i].substring(2);
            if (i + 1 < args.length && args[i + 1] != null && !args[i + 1].startsWith("--")) {
                options.put(name, args[++i]);
            } else {
                options.put(name, "");
            }
        }
        return options;
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
