// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit.command;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

/** Prints every message it receives as "[name] text". */
public class CommandSender {
	private final String name;
	private final boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private final PrintStream out;

	public CommandSender(String name, boolean op, PrintStream out) {
		this.name = name;
		this.op = op;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/** As on a server with no permissions plug-in: an operator has every node, anyone else only those granted. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}
}
