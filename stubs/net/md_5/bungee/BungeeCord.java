// Stand-in for the BungeeCord proxy's main class: the proxy is the host that loads this plugin, and no
// registry serves it. Like the real one, it is the ProxyServer instance under another name.
package net.md_5.bungee;

import net.md_5.bungee.api.ProxyServer;

public abstract class BungeeCord extends ProxyServer {

	public static BungeeCord getInstance() {
		return (BungeeCord) ProxyServer.getInstance();
	}
}
