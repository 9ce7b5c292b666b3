/*
 * /ccl sends 300 blank lines and a confirmation to the sender alone, with no permission check; the
 * ChatClear_Local switch can turn it off.
 */
package me.drarovio.chatcontrol.commands;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatClearLocal implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player == false) return false;

		// CHATCLEARLOCAL COMMAND
		if (cmd.getName().equals("ccl")) {
			if (args.length != 0) {
				// Built from label, so the usage names the alias typed: "/ccl x" answers "&cUsage:
				// /ccl." before colouring.
				sender.sendMessage(ChatControl.ct("&cUsage: /"+label+"."));
				return false;
			}
			
			if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.ChatClear_Local")) {
				final Player p = (Player) sender;
				for (int i = 0; i < 300; i++) {
					p.sendMessage(" ");
				}
				p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearLocal.Message")));
				return true;
			}else {
				sender.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatClearLocal.Disable")));
			}
			
		}
		
		return false;
	}

}
