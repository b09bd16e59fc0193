/*
 * Runs the built plugin jar in the mocked proxy of ProxyStandIn. The jar is enabled once from a
 * fresh temporary plugins folder. Each test then joins mock players with or without teamchat.use,
 * dispatches commands and verifies the exact texts sent.
 */
package de.vallavan.main;

import static net.md_5.bungee.ProxyStandIn.*;
import static org.junit.Assert.assertArrayEquals;
import static org.mockito.Mockito.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.md_5.bungee.api.connection.ProxiedPlayer;

public class TeamChatTest {

	/**
	 * Prefix for team messages, help and refusals; tclist lines and the console reply carry none.
	 */
	static final String TEAM = "§7[§5§lTEAM§7]";
	static File plugins;

	@BeforeClass
	public static void startProxy() throws Exception {
		plugins = Files.createTempDirectory("plugins").toFile();
		// Needs the packaged jar under target, so the tests pass only after packaging.
		Files.copy(Paths.get("target/TeamChat.jar"), plugins.toPath().resolve("TeamChat.jar"));
		start(plugins);
	}

	@Before
	public void clearPlayers() {
		// Without clearing, the static player list would keep earlier tests' players online,
		// adding them to broadcasts and to the tclist output.
		players.clear();
	}

	@Test
	public void startWritesDefaultConfig() throws Exception {
		// The fresh temporary folder had no config.yml, so the written file must equal the bundled
		// default byte for byte.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")),
				Files.readAllBytes(new File(plugins, "TeamChat/config.yml").toPath()));
	}

	@Test
	public void tcReachesEveryHolder() {
		ProxiedPlayer mod1 = join("Mod1", "lobby", "teamchat.use");
		ProxiedPlayer mod2 = join("Mod2", "lobby", "teamchat.use");
		ProxiedPlayer guest = join("Guest1", "lobby", null);
		manager.dispatchCommand(mod1, "tc Fuer das Team");
		verify(mod1).sendMessage(TEAM + " §eMod1 §7» §fFuer das Team ");
		verify(mod2).sendMessage(TEAM + " §eMod1 §7» §fFuer das Team ");
		// The guest gets nothing, not even the login notices of Mod1 and Mod2.
		verify(guest, never()).sendMessage(anyString());
	}

	@Test
	public void tcHelpRefusalAndConsole() {
		ProxiedPlayer mod = join("Mod1", "lobby", "teamchat.use");
		ProxiedPlayer guest = join("Guest1", "lobby", null);
		manager.dispatchCommand(mod, "tc");
		manager.dispatchCommand(guest, "tc hi");
		// The console passes every permission check here, so its reply comes from not being a
		// player.
		manager.dispatchCommand(console, "tc hi");
		verify(mod).sendMessage(TEAM + " §7Benutze §c/tc <Nachricht>§7, um dem Team zu schreiben.");
		verify(guest).sendMessage(TEAM + " §cDafür hast du keine Rechte!");
		verify(console).sendMessage("Das darfst du nur als Spieler!");
	}

	@Test
	public void tclistListsOnlinePlayersToHolders() {
		ProxiedPlayer mod = join("Mod1", "lobby", "teamchat.use");
		ProxiedPlayer guest = join("Guest1", "bedwars", null);
		manager.dispatchCommand(mod, "tclist");
		manager.dispatchCommand(guest, "tclist");
		verify(mod).sendMessage("§7• §eMod1 §7» §alobby");
		verify(mod).sendMessage("§7• §eGuest1 §7» §abedwars");
		verify(guest, never()).sendMessage(anyString());
	}

	@Test
	public void loginAndLogoutOfHoldersAreAnnounced() {
		ProxiedPlayer mod1 = join("Mod1", "lobby", "teamchat.use");
		ProxiedPlayer mod2 = join("Mod2", "lobby", "teamchat.use");
		ProxiedPlayer guest = join("Guest1", "lobby", null);
		quit(mod2);
		quit(guest);
		verify(mod1).sendMessage(TEAM + "§e Mod2 §ehat sich in den §cTeamChat §eeingeloggt");
		verify(mod1).sendMessage(TEAM + "§4 Mod2 §ehat sich aus dem §cTeamChat §eausgeloggt");
		verify(mod1, never()).sendMessage(contains("Guest1"));
		verify(guest, never()).sendMessage(anyString());
	}
}
