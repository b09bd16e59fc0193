/*
 * Implements the /tc command, which lets a permitted player broadcast a line to every online
 * player holding teamchat.use. Each reply text comes from a Messages entry in the config and
 * passes through the same replacement chain: & becomes the color-code section sign, oe, ue and ae
 * become umlauts, and %n%, %a%, %b% and %c% become a newline and three symbols. Only after that
 * are the placeholders filled. Console senders get a fixed reply.
 */
package de.vallavan.main;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class TeamChat extends Command {

	public TeamChat() {
		super("tc");
	}
	
	
	public void execute(CommandSender sender, String[] args) {
		if (sender instanceof ProxiedPlayer) {
			ProxiedPlayer p = (ProxiedPlayer) sender;
			if (p.hasPermission("teamchat.use")) {
				if(args.length > 0) {
					String message = "";
					for(int i = 0; i < args.length; i++){
						// Each argument is followed by a space, so ["hi","all"] yields "hi all "
						// with a trailing space.
						message += args[i] + " ";
						}
					for(ProxiedPlayer all : BungeeCord.getInstance().getPlayers()) {
						if(all.hasPermission("teamchat.use")) {
							// The template is reread and transformed again for every recipient, so
							// each one receives identical text.
							String TeamChat1 = Main.getInstance().getConfig().getString("Messages.TeamChat");
							TeamChat1 = TeamChat1.replace("&", "§");
							TeamChat1 = TeamChat1.replace("oe", "ö");
							TeamChat1 = TeamChat1.replace("ue", "ü");
							TeamChat1 = TeamChat1.replace("ae", "ä");
							TeamChat1 = TeamChat1.replace("%n%", "\n");
							TeamChat1 = TeamChat1.replace("%a%", "»");
							TeamChat1 = TeamChat1.replace("%b%", "«");
							TeamChat1 = TeamChat1.replace("%c%", "•");
							TeamChat1 = TeamChat1.replace("%player%", p.getDisplayName());
							// Placeholders are filled after the digraph step, so a display name or
							// message containing oe, ue or ae stays unchanged.
							TeamChat1 = TeamChat1.replace("%message%", message);
							all.sendMessage(TeamChat1);
						}	
					}
				} else {
						String tc = Main.getInstance().getConfig().getString("Messages.tc");
						tc = tc.replace("&", "§");
						tc = tc.replace("oe", "ö");
						tc = tc.replace("ue", "ü");
						tc = tc.replace("ae", "ä");
						tc = tc.replace("%n%", "\n");
						tc = tc.replace("%a%", "»");
						tc = tc.replace("%b%", "«");
						tc = tc.replace("%c%", "•");
						tc = tc.replace("%player%", p.getDisplayName());
						p.sendMessage(tc);
				}
	} else {
		String noperms = Main.getInstance().getConfig().getString("Messages.noperms");
		noperms = noperms.replace("&", "§");
		noperms = noperms.replace("oe", "ö");
		noperms = noperms.replace("ue", "ü");
		noperms = noperms.replace("ae", "ä");
		noperms = noperms.replace("%n%", "\n");
		noperms = noperms.replace("%a%", "»");
		noperms = noperms.replace("%b%", "«");
		noperms = noperms.replace("%c%", "•");
		noperms = noperms.replace("%player%", p.getDisplayName());
		p.sendMessage(noperms);
				}
		}
				else {
				sender.sendMessage("Das darfst du nur als Spieler!");
		}
 }
}
