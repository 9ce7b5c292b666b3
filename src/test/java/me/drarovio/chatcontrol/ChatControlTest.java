package me.drarovio.chatcontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import me.drarovio.chatcontrol.commands.Mute;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server, which loads ChatControl from plugin.yml as the start command does. */
class ChatControlTest {
	/**
	 * Answer of chatmute, mute, unmute and cc to a sender lacking the node; reload and staffchat
	 * answer with a longer wording instead.
	 */
	private static final String NO_PERMISSION = "§cYou don't have enough permission.";
	/**
	 * Answer of cc, ccl and staffchat once their switch in config.yml is false.
	 */
	private static final String DISABLED = "§cThis module is disabled.";

	/**
	 * JUnit gives each test a fresh empty folder, so every first start finds no plug-in files and
	 * writes the defaults.
	 */
	@TempDir
	Path dir;
	/**
	 * Shared by the server, the console and every player; type reads it back as text.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server (again) in dir, with alice an operator, bob and carol plain players. */
	private void start() throws Exception {
		// Only this static set is reset; the files under dir stay, so a second start reads what
		// the first wrote.
		Mute.mute.clear(); // as in a new server process
		// The constructor also makes this the server that Bukkit's static calls use; true turns on
		// autoflush for the stream.
		server = new Server(dir.toFile(), new PrintStream(out, true, StandardCharsets.UTF_8));
		server.start();
		// As operator, alice passes every permission check; bob and carol hold no node until a
		// perm line grants one.
		type("join alice op", "join bob", "join carol");
	}

	/** Types the lines; gives back every message they caused, "[NAME] text" each. */
	private List<String> type(String... lines) throws Exception {
		// Without the reset, a list would also hold output from start and from earlier calls.
		out.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Each println becomes one element, so a message of one space shows as "[name]  " with two
		// spaces.
		return out.toString(StandardCharsets.UTF_8).lines().toList();
	}

	private Path file(String name) {
		return dir.resolve("plugins/ChatControl/" + name);
	}

	private void editConfig(String from, String to) throws Exception {
		// A from string that is absent changes nothing, so the test only fails later, at an
		// assertion.
		Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace(from, to));
	}

	@Test
	void startWritesTheDefaultsAndReadsAnEditedConfig() throws Exception {
		start();
		assertTrue(Files.readString(file("config.yml")).contains("AntiSwear: true"));
		assertTrue(Files.readString(file("config.yml")).contains("Reload: reload.use"));
		assertTrue(Files.readString(file("lang.yml")).contains("Message: '&5Please do not swear!'"));
		editConfig("AntiSwear: true", "AntiSwear: false");
		start();
		// With AntiSwear off, the word blocked in antiSwearBlocksABlockedWholeWordOnly reaches
		// carol unchanged.
		assertTrue(type("bob: you dog").contains("[carol] <bob> you dog"));
		assertTrue(Files.readString(file("config.yml")).contains("AntiSwear: false"));
	}

	@Test
	void chatcontrolShowsTheOverviewAndTheHelp() throws Exception {
		start();
		assertEquals(List.of("[bob] §cChatControl.", "[bob]  ", "[bob] §cHelp: /chatcontrol help.", "[bob] §cReload: /chatcontrol reload."),
				type("bob: /chatcontrol"));
		List<String> help = type("bob: /chatcontrol help");
		// Ten lines in all; only the unmute entry is checked word for word.
		assertEquals(10, help.size());
		assertTrue(help.contains("[bob] §8» §c/unmute <player> §8: §4Unmute the player."));
	}

	@Test
	void reloadReadsTheEditedConfigAndKeepsEachListenerOnce() throws Exception {
		start();
		editConfig("AntiSwear: true", "AntiSwear: false");
		List<String> got = type("alice: /chatcontrol reload", "alice: /mute bob", "bob: you dog");
		assertTrue(got.contains("[alice] §aThe plugin has been reloaded."));
		// Exactly one bob line: a mute listener registered twice by the reload would send the
		// muted message twice, since callEvent runs every matching handler.
		assertEquals(List.of("[bob] §cYou can't write on the chat because you are muted!"),
				got.stream().filter(line -> line.startsWith("[bob]")).toList());
	}

	@Test
	void staffChatReachesOnlyStaffWithTheMessageAsTyped() throws Exception {
		start();
		String message = "§7(§5StaffChat§7) §dalice§8: §5Player Steve is flying";
		// bob holds no staffchat.use node, so he gets nothing; alice gets it as operator, carol
		// through the perm line.
		assertEquals(List.of("[alice] " + message, "[carol] " + message),
				type("perm carol staffchat.use", "alice: /staffchat Player Steve is flying"));
	}

	@Test
	void chatMuteBlocksEveryoneUntilToggledOff() throws Exception {
		start();
		List<String> got = type("alice: /chatmute", "bob: hi");
		assertTrue(got.contains("[carol] §dalice §5muted the global chat!"));
		assertTrue(got.contains("[bob] §cYou cant't write on the chat."));
		assertFalse(got.contains("[carol] <bob> hi"));
		got = type("alice: /chatmute", "bob: hi");
		assertTrue(got.contains("[carol] §dalice §5unmuted the global chat!"));
		assertTrue(got.contains("[carol] <bob> hi"));
	}

	@Test
	void muteBlocksThatPlayerAfterAReconnectAndRecordsHim() throws Exception {
		start();
		// join bob puts a new Player object under the same key, so the mute has to outlast that
		// object.
		List<String> got = type("alice: /mute bob", "bob: hi", "join bob", "bob: back", "carol: hey");
		assertTrue(got.contains("[alice] §5You muted §dbob."));
		// One refusal for hi and one for back, after the reconnect.
		assertEquals(2, Collections.frequency(got, "[bob] §cYou can't write on the chat because you are muted!"));
		assertFalse(got.contains("[alice] <bob> hi") || got.contains("[alice] <bob> back"));
		assertTrue(got.contains("[alice] <carol> hey"));
		assertTrue(Files.readString(file("mutedplayers.yml")).contains("bob: true"));
	}

	@Test
	void unmuteAfterTwoMutesAndAReconnectLetsThePlayerChatAndClearsTheRecord() throws Exception {
		start();
		// The second mute and the reconnect must not stop a single unmute from freeing bob.
		List<String> got = type("alice: /mute bob", "alice: /mute bob", "join bob", "alice: /unmute bob", "bob: hi");
		assertTrue(got.contains("[alice] §5You successfully unmuted §dbob."));
		assertTrue(got.contains("[carol] <bob> hi"));
		assertFalse(Files.readString(file("mutedplayers.yml")).contains("bob"));
	}

	@Test
	void chatClearClearsEveryonesChat() throws Exception {
		start();
		List<String> got = type("alice: /cc");
		for (String name : List.of("alice", "bob", "carol")) {
			// 300 one-space lines per player, then the notice naming who cleared.
			assertEquals(300, Collections.frequency(got, "[" + name + "]  "));
			assertTrue(got.contains("[" + name + "] §5The chat has been cleared by §dalice."));
		}
	}

	@Test
	void chatClearLocalClearsOnlyTheSendersChat() throws Exception {
		start();
		List<String> got = type("bob: /ccl");
		// 301 lines, all for bob: 300 blank lines, then the notice as the last one, so nothing
		// reaches alice or carol.
		assertEquals(301, got.size());
		assertEquals(300, Collections.frequency(got, "[bob]  "));
		assertEquals("[bob] §5Your chat has been cleared.", got.get(300));
	}

	@Test
	void antiSwearBlocksABlockedWholeWordOnly() throws Exception {
		start();
		List<String> got = type("bob: you dog", "bob: nice doghouse");
		assertTrue(got.contains("[bob] §5Please do not swear!"));
		assertFalse(got.contains("[carol] <bob> you dog"));
		assertTrue(got.contains("[carol] <bob> nice doghouse"));
	}

	@Test
	void eachCommandRefusesASenderWithoutItsPermission() throws Exception {
		start();
		assertEquals(List.of("[bob] §cYou don't have enough permission to execute this command.",
				"[bob] §cYou don't have enough permission to execute this command.",
				"[bob] " + NO_PERMISSION, "[bob] " + NO_PERMISSION, "[bob] " + NO_PERMISSION, "[bob] " + NO_PERMISSION),
				type("bob: /chatcontrol reload", "bob: /staffchat hi", "bob: /chatmute", "bob: /mute carol", "bob: /unmute carol", "bob: /cc"));
	}

	@Test
	void wrongArgumentCountsGetTheUsage() throws Exception {
		start();
		assertEquals(List.of("[alice] §cUsage: /chatcontrol reload.", "[alice] §cUsage: §4/staffchat <messages>.",
				"[alice] §5Usage: §d/chatmute.", "[alice] §5Usage: §d/chatcontrol mute <player>.",
				"[alice] §5Usage: §d/unmute <player>.", "[alice] §cUsage: /ccl."),
				type("alice: /chatcontrol reload now", "alice: /staffchat", "alice: /chatmute now", "alice: /mute",
						"alice: /unmute bob carol", "alice: /ccl now", "alice: /cc now"));
	}

	@Test
	void muteAndUnmuteRefuseUnknownAndUnmutedPlayers() throws Exception {
		start();
		// dave never joined, so the lookup of online players finds nobody; carol is online but not
		// muted.
		assertEquals(List.of("[alice] §cUnknown player.", "[alice] §cUnknown player.", "[alice] §cThis player isn't muted."),
				type("alice: /mute dave", "alice: /unmute dave", "alice: /unmute carol"));
	}

	@Test
	void switchedOffModulesAnswerDisabled() throws Exception {
		start();
		// The switches are read on start, hence the second start after the edits.
		editConfig("ChatClear_Global: true", "ChatClear_Global: false");
		editConfig("ChatClear_Local: true", "ChatClear_Local: false");
		editConfig("StaffChat: true", "StaffChat: false");
		start();
		assertEquals(List.of("[alice] " + DISABLED, "[alice] " + DISABLED, "[alice] " + DISABLED),
				type("alice: /cc", "alice: /ccl", "alice: /staffchat hi"));
	}

	@Test
	void consoleSendersGetNoReply() throws Exception {
		start();
		// The console sender is an operator here, so the empty list shows these commands skip
		// non-players rather than refuse them for permission; no "Unknown command." appears
		// because all of them are declared.
		assertEquals(List.of(), type("console: /chatcontrol", "console: /staffchat hi", "console: /chatmute",
				"console: /mute bob", "console: /unmute bob", "console: /cc", "console: /ccl"));
	}
}
