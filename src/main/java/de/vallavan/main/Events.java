/*
 * Announces team-chat logins and logouts on the proxy. When a player holding teamchat.use joins or
 * leaves, each online player who also holds it gets a colored German notice. Both handlers loop
 * over all online players and check the recipient's permission before the subject's.
 */
package de.vallavan.main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.PlayerDisconnectEvent;
import net.md_5.bungee.api.event.PostLoginEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.md_5.bungee.event.EventPriority;

public class Events implements Listener {

	/**
	 * LOWEST runs this handler before the event's other listeners.
	 */
	@EventHandler(priority=EventPriority.LOWEST)
	public void onJoin(PostLoginEvent e) {
		ProxiedPlayer p = e.getPlayer();
		for(ProxiedPlayer all : BungeeCord.getInstance().getPlayers()) {
			if(all.hasPermission("teamchat.use")) {
			 String playername = p.getDisplayName();
			 // A joining player without the permission produces no notice for anyone, even if
			 // recipients qualify.
			 if(p.hasPermission("teamchat.use")) {
				 all.sendMessage("§7[§5§lTEAM§7]§e " + playername + " §ehat sich in den §cTeamChat §eeingeloggt");
			 }
		}
	}
	
}
	
	@EventHandler(priority=EventPriority.LOWEST)
	public void onQuit(PlayerDisconnectEvent e) {
		ProxiedPlayer p = e.getPlayer();
		for(ProxiedPlayer all : BungeeCord.getInstance().getPlayers()){
		if(all.hasPermission("teamchat.use")) {
			// The join notice shows the display name, but the quit notice uses the plain account
			// name.
			String playername = e.getPlayer().getName();
			if(p.hasPermission("teamchat.use")) {
				all.sendMessage("§7[§5§lTEAM§7]§4 " + playername + " §ehat sich aus dem §cTeamChat §eausgeloggt");
		}
	}
		}
	}
}
