/*
 * Implements /tclist, which sends the sender one line per online player. Each line is built from
 * the Messages.TeamChatList template with that player's display name and current server. The
 * recipients' own permission is not checked. Lines are sent only when the sender holds
 * teamchat.use and gives no arguments; otherwise nothing is replied.
 */
package de.vallavan.main;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class tclist extends Command {
	public tclist() {
		super("tclist");
	}
 
	public void execute(CommandSender sender, String[] args){
		for(ProxiedPlayer p : ProxyServer.getInstance().getPlayers()){
			if(sender.hasPermission("teamchat.use") && args.length == 0){
			String TeamChatList = Main.getInstance().getConfig().getString("Messages.TeamChatList");
			TeamChatList = TeamChatList.replace("&", "§");
			TeamChatList = TeamChatList.replace("oe", "ö");
			TeamChatList = TeamChatList.replace("ue", "ü");
			TeamChatList = TeamChatList.replace("ae", "ä");
			TeamChatList = TeamChatList.replace("%n%", "\n");
			TeamChatList = TeamChatList.replace("%a%", "»");
			TeamChatList = TeamChatList.replace("%b%", "«");
			TeamChatList = TeamChatList.replace("%c%", "•");
			TeamChatList = TeamChatList.replace("%player%", p.getDisplayName());
			// A player not yet connected to a backend server has no server, so that part of the
			// line is left blank.
			TeamChatList = TeamChatList.replace("%server%", p.getServer() == null ? "" : p.getServer().getInfo().getName());
			sender.sendMessage(TeamChatList);
			}
		}	
	}
}
