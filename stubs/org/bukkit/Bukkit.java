// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	/** Online players only, the name matched ignoring case; null when none. */
	public static Player getPlayer(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		server.console.sendMessage(message);
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}
}
