/*
 * /cc broadcasts blank lines to every online player and then announces who cleared the chat; it
 * needs the ClearChat permission and the ChatClear_Global switch.
 */
package me.drarovio.chatcontrol.commands;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClear implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player == false) return false;

		// CHATCLEAR COMMAND
		if (cmd.getName().equals("cc")) {

			final String permission = ChatControl.getConfiguration().getString("Permissions.ClearChat");

			// Permission is checked before the module switch, so a sender without it sees
			// NoPermission even when the module is off.
			if (!sender.hasPermission(permission)) {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.NoPermission")));
				return false;
			}
			
			if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.ChatClear_Global")) {
				
				if (args.length == 0) {
					// Each pass broadcasts one blank line to everyone, 300 in all, before the
					// notice.
					for (int i = 0; i < 300; i++) {
						Bukkit.broadcastMessage(" ");
					}
					Bukkit.broadcastMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.Message")).replaceAll("PLAYER", sender.getName()));
					return true;
					
				}else {
					return false;
				}
				
			}else {
				// After the Disable notice control falls through to return false, so Bukkit also
				// prints the usage text.
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearGlobal.Disable")));
			}
			
			

		}
		
		return false;
	}

}
