/*
 * Two chat handlers cancel messages: one while the global mute toggled by /chatmute is on, the
 * other for senders whose name is in Mute's in-memory list.
 */
package me.drarovio.chatcontrol.Listeners;

import me.drarovio.chatcontrol.ChatControl;
import me.drarovio.chatcontrol.commands.CHATMUTECommand;
import me.drarovio.chatcontrol.commands.Mute;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener{
	@EventHandler
	public void onChatMuted(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The global mute hits every sender, permission holders included; a muted player in a
		// muted chat gets both notices.
		if (CHATMUTECommand.getMuted()) {
		p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.ChatMute.Message")));
		e.setCancelled(true);
		}
	}
	@EventHandler
	public void onPlayerMuted(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (Mute.getMute().contains(p.getName())) {
			p.sendMessage(ChatControl.ct(ChatControl.getLang().getString("ChatControl.Mute.Message")));
			e.setCancelled(true);
		}
	}

}
