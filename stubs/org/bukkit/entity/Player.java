// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Server server;

	public Player(String name, boolean op, Server server, PrintStream out) {
		super(name, op, out);
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent... components) {
			Player.this.sendMessage(BaseComponent.toLegacyText(components));
		}
	}
}
