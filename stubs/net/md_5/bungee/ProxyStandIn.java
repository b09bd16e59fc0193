// Stand-in for the BungeeCord proxy, which no registry serves: it loads the plugins of a folder with the
// API's own PluginManager, keeps the online players and the console, and prints what they are sent.
// Mockito fills in the proxy's and the players' other members.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.PluginManager;

public class ProxyStandIn {

	public static final List<ProxiedPlayer> players = new ArrayList<>();
	public static final CommandSender console = receiver(mock(CommandSender.class), "CONSOLE");
	static final BungeeCord proxy = mock(BungeeCord.class, RETURNS_DEEP_STUBS);
	public static final PluginManager manager;

	static {
		when(proxy.getLogger()).thenReturn(Logger.getLogger("BungeeCord"));
		manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		when(proxy.getPlayers()).thenReturn(players);
		when(console.hasPermission(anyString())).thenReturn(true);
	}

	public static void start(File plugins) {
		when(proxy.getPluginsFolder()).thenReturn(plugins);
		ProxyServer.setInstance(proxy);
		manager.detectPlugins(plugins);
		manager.loadPlugins();
		manager.enablePlugins();
	}

	static <T extends CommandSender> T receiver(T sender, String name) {
		when(sender.getName()).thenReturn(name);
		doAnswer(a -> {
			// Each message is only printed to standard output after the receiver's name, whereas a
			// real proxy delivers it to the player's client.
			System.out.println("[" + name + "] " + a.getArgument(0));
			return null;
		}).when(sender).sendMessage(anyString());
		return sender;
	}

	public static ProxiedPlayer join(String name, String server, String permission) {
		ProxiedPlayer p = receiver(mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS), name);
		when(p.getDisplayName()).thenReturn(name);
		when(p.getServer().getInfo().getName()).thenReturn(server);
		when(p.hasPermission(permission)).thenReturn(true);
		players.add(p);
		manager.callEvent(new PostLoginEvent(p, null, (event, error) -> {}));
		return p;
	}

	public static void quit(ProxiedPlayer p) {
		manager.callEvent(new PlayerDisconnectEvent(p));
		players.remove(p);
	}

	static ProxiedPlayer online(String name) {
		return players.stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}

	public static void main(String[] args) {
		start(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			String[] w = line.split(" +");
			if (w[0].equals("join")) {
				join(w[1], w[2], w.length > 3 ? w[3] : null);
			} else if (w[0].equals("quit")) {
				quit(online(w[1]));
			} else if (w[0].startsWith("/")) {
				manager.dispatchCommand(console, line.substring(1));
			} else if (!line.isEmpty()) {
				manager.dispatchCommand(online(w[0]), line.substring(line.indexOf("/") + 1));
			}
		}
	}
}
