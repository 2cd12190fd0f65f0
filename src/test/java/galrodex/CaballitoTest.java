package galrodex;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CaballitoTest {
	
	/**
	 * Each test gets its own empty folder as the server's plugins folder, so configs and saved
	 * prices never carry over between tests.
	 */
	@Rule public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * The usage line for a player without the set-price permission; the operator's variant inserts
	 * fijar/ after precios/ (see helpAndUsageByPermission).
	 */
	static final String USE = "[Caballito] Uso: /caballito <esqueleto/zombi/precios/ayuda>";
	
	/**
	 * The path is relative, so it resolves against the working directory, which must be the
	 * project root.
	 */
	static String defaults() throws Exception { return new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8); }
	
	// Loads the plug-in as the stand-in server does, over this config.yml (or none, for the defaults).
	Server start(String config) throws Exception {
		
		if (config != null) {
			
			// The subfolder is named Caballito because the server puts the plug-in's folder under
			// the plugins folder by the name in plugin.yml, and it is written before the Server is
			// built so enabling reads it.
			new File(folder.getRoot(), "Caballito").mkdirs();
			Files.write(new File(folder.getRoot(), "Caballito/config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
			
		}
		return new Server(folder.getRoot());
		
	}
	
	// Types a line on the server and gives the last message that its player (or the console) received.
	static String say(Server server, String line) {
		
		Player player = server.dispatch(line);
		List<String> received = player == null ? server.console.received : player.received;
		// Gives null when nothing was received; for server lines such as give it is the named
		// player's last message, which paidSkeletonHorse uses to read a broadcast.
		return received.isEmpty() ? null : received.get(received.size() - 1);
		
	}
	
	@Test
	public void enableWritesConfigAddsRecipesAndAnswersBothLabels() throws Exception {
		
		Server server = start(null);
		// With no config.yml present, enabling copies the shipped one byte for byte.
		assertEquals(defaults(), new String(Files.readAllBytes(new File(folder.getRoot(), "Caballito/config.yml").toPath()), StandardCharsets.UTF_8));
		List<Material> results = server.recipes.stream().map(recipe -> recipe.result.getType()).collect(Collectors.toList());
		assertEquals(Arrays.asList(Material.SADDLE, Material.NAME_TAG, Material.IRON_BARDING, Material.GOLD_BARDING, Material.DIAMOND_BARDING), results);
		assertEquals(USE, say(server, "ana /caballito"));
		// ca is an alias, answered exactly like the full label.
		assertEquals(USE, say(server, "ana /ca"));
		
	}
	
	@Test
	public void configWithNoItemDisablesThePlugin() throws Exception {
		
		Server server = start(defaults().replace("BONE", "HUESO"));
		assertFalse(server.plugin.enabled);
		assertEquals("Unknown command", say(server, "ana /caballito esqueleto"));
		
	}
	
	@Test
	public void onlyPlayersWithGeneralPermission() throws Exception {
		
		Server server = start(null);
		// The console is refused, and without the [Caballito] prefix.
		assertEquals("Error: No eres un jugador.", say(server, "/caballito esqueleto"));
		server.dispatch("deny ana Caballito.General");
		assertEquals("Error: No tienes autorización.", say(server, "ana /ca ayuda"));
		
	}
	
	@Test
	public void paidSkeletonHorse() throws Exception {
		
		Server server = start(null);
		// ana gets 12 bones in two stacks of 4 and 8, while bea's 9 fall one short of the default
		// price of 10.
		server.dispatch("give ana BONE 4");
		server.dispatch("give ana BONE 8");
		server.dispatch("give bea BONE 9");
		assertEquals("[Caballito] Error: Necesitas pagar 10 BONE.", say(server, "bea /ca esqueleto"));
		assertTrue(server.world.horses.isEmpty());
		
		say(server, "ana /ca esqueleto");
		Player ana = server.players.get("ana");
		Horse horse = server.world.horses.get(0);
		assertEquals(Horse.Variant.SKELETON_HORSE, horse.variant);
		assertEquals(Material.SADDLE, horse.inventory.saddle.getType());
		assertSame(ana, horse.owner);
		assertSame(ana, horse.passenger);
		// 12 - 10 = 2 bones are left, taken across both stacks.
		assertTrue(ana.getInventory().contains(Material.BONE, 2));
		assertFalse(ana.getInventory().contains(Material.BONE, 3));
		// The give line only serves to read bea's last message, which is the broadcast.
		assertEquals("[Caballito] ¡ana ha invocado un caballo esqueleto!", say(server, "give bea BONE 1"));
		// ana gets only her own confirmation, not the broadcast.
		assertEquals(Arrays.asList("[Caballito] :D Disfruta tu nuevo caballo esqueleto."), ana.received);
		// effects is a TreeMap, so its keys print in enum order, not in play order.
		assertEquals("[SMOKE, ENDER_SIGNAL, MOBSPAWNER_FLAMES]", server.world.effects.keySet().toString());
		assertEquals(1, server.world.lightning.size());
		assertTrue(server.world.storm);
		
	}
	
	@Test
	public void freeZombieHorseForOperators() throws Exception {
		
		Server server = start(null);
		server.dispatch("op ana");
		server.dispatch("give ana ROTTEN_FLESH 10");
		// An operator is not charged, so all 10 rotten flesh remain.
		assertEquals("[Caballito] :D Disfruta tu nuevo caballo zombi.", say(server, "ana /ca zombi"));
		assertEquals(Horse.Variant.UNDEAD_HORSE, server.world.horses.get(0).variant);
		assertTrue(server.players.get("ana").getInventory().contains(Material.ROTTEN_FLESH, 10));
		
	}
	
	@Test
	public void flagsOffGiveNoRecipesAndAPlainHorse() throws Exception {
		
		// Every true in the shipped config becomes false; the asserts below show what that
		// switches off.
		Server server = start(defaults().replace("true", "false"));
		assertTrue(server.recipes.isEmpty());
		server.dispatch("give bea BONE 1");
		server.dispatch("op ana");
		say(server, "ana /ca esqueleto");
		Horse horse = server.world.horses.get(0);
		assertNull(horse.inventory.saddle);
		assertNull(horse.owner);
		assertNull(horse.passenger);
		assertTrue(server.world.effects.isEmpty());
		assertTrue(server.world.lightning.isEmpty());
		assertFalse(server.world.storm);
		assertTrue(server.players.get("bea").received.isEmpty());
		
	}
	
	@Test
	public void pricesAndTheFreeNote() throws Exception {
		
		Server server = start(null);
		server.dispatch("op ana");
		say(server, "ana /ca precios");
		say(server, "bea /ca precios");
		List<String> prices = Arrays.asList("[Caballito] Caballo esqueleto: 10 bone.", "[Caballito] Caballo zombi: 10 rotten_flesh.");
		// Prices show item names in lower case, and an operator first gets the free note.
		assertEquals(Arrays.asList("[Caballito] Nota: Tú puedes invocar caballos de forma gratuita.", prices.get(0), prices.get(1)), server.players.get("ana").received);
		assertEquals(prices, server.players.get("bea").received);
		
	}
	
	@Test
	public void setPriceFromTheItemInHand() throws Exception {
		
		Server server = start(null);
		server.dispatch("op ana");
		// The hand is the first inventory slot, which stays empty until the give below puts 3
		// diamonds there.
		assertEquals("[Caballito] Error: Debes tener un objeto en mano.", say(server, "ana /ca fijar esqueleto"));
		server.dispatch("give ana DIAMOND 3");
		assertEquals("[Caballito] Ahora, invocar un caballo esqueleto cuesta 3 DIAMOND.", say(server, "ana /ca fijar esqueleto"));
		assertEquals("[Caballito] Uso: /caballito fijar <esqueleto/zombi>", say(server, "ana /ca fijar"));
		assertEquals("[Caballito] Error: No tienes autorización.", say(server, "bea /ca fijar esqueleto"));
		say(server, "bea /ca precios");
		assertTrue(server.players.get("bea").received.contains("[Caballito] Caballo esqueleto: 3 diamond."));
		// A second server over the same folder shows that the new price was saved to config.yml
		// and not only held in memory.
		assertEquals("[Caballito] Error: Necesitas pagar 3 DIAMOND.", say(new Server(folder.getRoot()), "bea /ca esqueleto"));
		
	}
	
	@Test
	public void helpAndUsageByPermission() throws Exception {
		
		Server server = start(null);
		server.dispatch("op ana");
		String help = "[Caballito] Invoca un caballo especial usando \"/caballito <esqueleto/zombi>\". Para hacer eso necesitar pagar cierta cantidad de objetos."
			+ " Puedes revisar los precios (o revisar si puedes invocar de forma gratuita) usando \"/caballito precios\".";
		assertEquals(help, say(server, "bea /ca ayuda"));
		assertEquals(USE, say(server, "bea /ca"));
		assertEquals(USE, say(server, "bea /ca galope"));
		assertEquals(help + " También puedes usar \"/caballito fijar <esqueleto/zombi>\" para establecer el objeto que tienes en mano como costo de invocación.", say(server, "ana /ca ayuda"));
		assertEquals(USE.replace("precios/", "precios/fijar/"), say(server, "ana /ca"));
		assertEquals(USE.replace("precios/", "precios/fijar/"), say(server, "ana /ca galope"));
		
	}
	
}
