/*
 * Plugin entry point that loads config.yml, lang.yml and mutedplayers.yml from the data folder
 * into static FileConfiguration fields, writes defaults for the first two when their files are
 * missing, and then registers the command executors and chat listeners. Every other class reads
 * settings and messages through the static getters, so these return null until onEnable has run.
 * Writes go through saveYml, and ct turns '&' colour codes into the section-sign form used in
 * chat. A reload from MainCommand disables and enables the plugin, which runs onEnable again and
 * reassigns all these fields.
 */
package me.drarovio.chatcontrol;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.drarovio.chatcontrol.Chat.AntiSwear;
import me.drarovio.chatcontrol.Chat.StaffChat;
import me.drarovio.chatcontrol.Listeners.ChatListener;
import me.drarovio.chatcontrol.commands.CHATMUTECommand;
import me.drarovio.chatcontrol.commands.ChatClear;
import me.drarovio.chatcontrol.commands.ChatClearLocal;
import me.drarovio.chatcontrol.commands.MainCommand;
import me.drarovio.chatcontrol.commands.Mute;
import me.drarovio.chatcontrol.commands.UnMute;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatControl extends JavaPlugin{
	
	//INSTANCE
	private static ChatControl instance;
	//CONFIG
	private static File configYml;
	/**
	 * Parsed copy of config.yml; values changed through set stay in memory until saveConfiguration
	 * writes them.
	 */
	private static FileConfiguration configurationConfig;
	//LANG
	private static File langYml;
	/**
	 * Message templates from lang.yml; several hold a PLAYER placeholder that callers replace
	 * after colour translation.
	 */
	private static FileConfiguration langConfig;
	//MUTELIST
	private static File mutelistYml;
	/**
	 * Entries keyed by player name, added by Mute and removed by UnMute, each change saved
	 * straight away.
	 */
	private static FileConfiguration mutelistConfig;
	
	
	
	public void onEnable() {
		
		// Set first because the getDataFolder calls below go through instance.
		instance = this;
		log("§cPlugin has been started!");
		log(" ");
		log("§cCoder §8» §4plugindev");
		
		configYml = new File(instance.getDataFolder() + "/config.yml");
		// Loading comes before the existence check: for a missing file the result is an empty
		// configuration, which the defaults below then fill.
		configurationConfig = YamlConfiguration.loadConfiguration(configYml);
		
		// Defaults are written only when the file is absent; an existing file without a key is not
		// topped up, so reads of that key give null or false.
		if (!configYml.exists()) {
			getConfiguration().set("ChatControl.Functions.AntiSwear", true);
			getConfiguration().set("ChatControl.Functions.ChatClear_Global", true);
			getConfiguration().set("ChatControl.Functions.ChatClear_Local", true);
			getConfiguration().set("ChatControl.Functions.ChatClear_Local", true);
			getConfiguration().set("ChatControl.Functions.StaffChat", true);
			getConfiguration().set("Permissions.MuteChat", "chatcontrol.mute.chat");
			getConfiguration().set("Permissions.MutePlayer", "chatcontrol.mute.player");
			getConfiguration().set("Permissions.UnmutePlayer", "chatcontrol.unmute.player");
			getConfiguration().set("Permissions.ClearChat", "chatcontrol.clearchat.global");
			getConfiguration().set("Permissions.StaffChat", "staffchat.use");
			getConfiguration().set("Permissions.Reload", "reload.use");
			List<String> blockedWords = new ArrayList<String>();
			blockedWords.add("kys");
			blockedWords.add("pussy");
			blockedWords.add("psy");
			blockedWords.add("L");
			blockedWords.add("fuck");
			blockedWords.add("fuck you");
			blockedWords.add("dog");
			blockedWords.add("bitch");
			blockedWords.add("nigger");
			blockedWords.add("penis");
			getConfiguration().set("ChatControl.BlockedWords", blockedWords);
			// Saving creates config.yml, so later enables skip this block and keep the admin's
			// edits.
			saveConfiguration();
		}
		
		langYml = new File(instance.getDataFolder() + "/lang.yml");
		langConfig = YamlConfiguration.loadConfiguration(langYml);
		
		// Same pattern as config.yml: defaults only when lang.yml is missing, then saved so the
		// file exists next time.
		if (!langYml.exists()) {
			//ANTISWEAR
			getLang().set("ChatControl.NoSwear.Message", "&5Please do not swear!");
			//CHATMUTE
			getLang().set("ChatControl.ChatMute.NoPermission", "&cYou don't have enough permission.");
			getLang().set("ChatControl.ChatMute.Usage", "&5Usage: &d/chatmute.");
			getLang().set("ChatControl.ChatMute.Message", "&cYou cant't write on the chat.");
			// CHATMUTECommand replaces PLAYER with the sender's name; an edited message must keep
			// the exact uppercase token for the name to appear.
			getLang().set("ChatControl.ChatMute.Mute_The_Chat", "&dPLAYER &5muted the global chat!");
			getLang().set("ChatControl.ChatMute.Unmute_The_Chat", "&dPLAYER &5unmuted the global chat!");
			//MUTE
			getLang().set("ChatControl.Mute.Usage", "&5Usage: &d/chatcontrol mute <player>.");
			getLang().set("ChatControl.Mute.NoPermission", "&cYou don't have enough permission.");
			getLang().set("ChatControl.Mute.Message", "&cYou can't write on the chat because you are muted!");
			getLang().set("ChatControl.Mute.Unknown", "&cUnknown player.");
			getLang().set("ChatControl.Mute.Mute_Player", "&5You muted &dPLAYER.");
			//UNMUTE
			getLang().set("ChatControl.Unmute.NoPermission", "&cYou don't have enough permission.");
			getLang().set("ChatControl.Unmute.Usage", "&5Usage: &d/unmute <player>.");
			getLang().set("ChatControl.Unmute.Unknown", "&cUnknown player.");
			getLang().set("ChatControl.Unmute.Unmuted_Player", "&5You successfully unmuted &dPLAYER.");
			getLang().set("ChatControl.Unmute.Error", "&cThis player isn't muted.");
			//CCL
			getLang().set("ChatControl.ChatClearLocal.Message", "&5Your chat has been cleared.");
			getLang().set("ChatControl.ChatClearLocal.Disable", "&cThis module is disabled.");
			//CC
			getLang().set("ChatControl.ChatClearGlobal.Disable", "&cThis module is disabled.");
			getLang().set("ChatControl.ChatClearGlobal.NoPermission", "&cYou don't have enough permission.");
			getLang().set("ChatControl.ChatClearGlobal.Message", "&5The chat has been cleared by &dPLAYER.");
			//STAFFCHAT
			getLang().set("ChatControl.StaffChat.NoPermission", "&cYou don't have enough permission to execute this command.");
			getLang().set("ChatControl.StaffChat.Usage", "&cUsage: &4/Command <messages>.");
			getLang().set("ChatControl.StaffChat.Message", "&7(&5StaffChat&7) &dPlayer&8: &5MESSAGES");
			getLang().set("ChatControl.StaffChat.Disable", "&cThis module is disabled.");
			//RELOAD
			getLang().set("ChatControl.Reload.NoPermission", "&cYou don't have enough permission to execute this command.");
			saveLang();
		}
		mutelistYml = new File(instance.getDataFolder() + "/mutedplayers.yml");
		// Loaded without defaults; a missing file gives an empty configuration, and the file is
		// first written when Mute saves an entry.
		mutelistConfig = YamlConfiguration.loadConfiguration(mutelistYml);
		
		// Registration comes last so no executor or listener runs before the three configurations
		// are loaded.
		RegisterCommands();
		RegisterListeners();
		
	}
	
	/**
	 * Nothing is saved here; the mute list is written by saveML after each change.
	 */
	public void onDisable() {
		log("§cPlugin has been stopped!");
		log(" ");
		log("§cCoder §8» §4plugindev");
	}
	
	//REGISTER
	public void RegisterCommands() {
		// getCommand returns null for a name the plugin does not declare, so each name here must
		// match a declared command.
		getCommand("chatcontrol").setExecutor(new MainCommand());
		getCommand("staffchat").setExecutor(new StaffChat());
		getCommand("chatmute").setExecutor(new CHATMUTECommand());
		getCommand("ccl").setExecutor(new ChatClearLocal());
		getCommand("cc").setExecutor(new ChatClear());
		getCommand("mute").setExecutor(new Mute());
		getCommand("unmute").setExecutor(new UnMute());
	}
	public void RegisterListeners() {
		// Both listeners handle AsyncPlayerChatEvent, and each can cancel the same message on its
		// own.
		Bukkit.getServer().getPluginManager().registerEvents(new ChatListener(), this);
		Bukkit.getServer().getPluginManager().registerEvents(new AntiSwear(), this);
	}
	
	//YML
	private static void saveYml(FileConfiguration ymlConfig, File ymlFile) {
	    try {
	        // An IOException is only printed, so a failed save leaves memory changed, the file
	        // unchanged and the caller unaware.
	        ymlConfig.save(ymlFile);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	private void log(final String msg) {
		Bukkit.getConsoleSender().sendMessage(msg);
	}
	
	//GETIR
	public static String ct(final String msg) {
		// Example: "&5Please do not swear!" becomes "§5Please do not swear!"; an '&' not followed
		// by a colour or format code stays as is.
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	public static ChatControl getInstance(){
	      return instance;
	}
	
	//CONFİG GETIR
	public static FileConfiguration getConfiguration() {
			return configurationConfig;
		}
		
	//LANG GETIR
	public static FileConfiguration getLang() {
		return langConfig;
	}
	
	//CONFİG KAYDET
	public static void saveConfiguration() {
			saveYml(configurationConfig, configYml);
		}
		
	//LANG KAYDET
	public static void saveLang() {
		saveYml(langConfig, langYml);
	}
	
	//MUTELIST GETIR
		public static FileConfiguration getML() {
				return mutelistConfig;
			}
			
		//MUTELIST KAYDET
		public static void saveML() {
			saveYml(mutelistConfig, mutelistYml);
		}
}
