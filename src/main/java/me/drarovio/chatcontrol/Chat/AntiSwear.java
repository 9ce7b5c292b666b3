/*
 * Cancels any chat message that contains a word from ChatControl.BlockedWords while the AntiSwear
 * switch in config.yml is on, and tells the sender not to swear.
 */
package me.drarovio.chatcontrol.Chat;

import me.drarovio.chatcontrol.ChatControl;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSwear implements Listener {
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (ChatControl.getConfiguration().getBoolean("ChatControl.Functions.AntiSwear")) {
			// Words are split on single spaces and compared exactly with List.contains, so each
			// matching word sends the notice again while the message stays cancelled.
			for (String word : e.getMessage().split(" ")) {
				if (ChatControl.getConfiguration().getStringList("ChatControl.BlockedWords").contains(word)) {
					e.setCancelled(true);
					p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.NoSwear.Message")));
				}
			}
		}else {
			return;
		}
	}
}
