// Stand-in for the Minecraft server's Bukkit API (stubs/), written from the plug-in's calls; not the real server.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
	/** The alternate character followed by a colour or format code becomes the section sign; any other stays. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
