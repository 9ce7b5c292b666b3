// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	/** The name declared in plugin.yml, whatever label the sender typed. */
	public String getName() {
		return name;
	}
}
