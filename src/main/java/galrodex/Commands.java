/*
 * Handles the caballito command for players by checking permissions and dispatching on the first
 * argument. The subcommands summon a skeleton or zombie horse, list the prices, set a price from
 * the held item, or print help. A summon either skips payment for holders of Caballito.Gratis or
 * takes the configured item and amount from the inventory. invoke then spawns the horse with the
 * effects and options that Configs reads. Each branch builds a fresh Configs over the shared Main,
 * so every read sees the current in-memory config, including prices just changed through fijar.
 */
package galrodex;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Horse.Variant;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {
	
	/**
	 * Plugin instance passed to every Configs, so all reads and writes go through its config.
	 */
	Main main;
	public Commands (Main instance) { main = instance; }

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] arg) {
	
		// Accepts the call if the command is caballito or was typed through the ca alias; any
		// other command returns false, which makes Bukkit show its usage text.
		if (!( command.getName().equalsIgnoreCase("caballito") || alias.equalsIgnoreCase("ca")) ) { return false; }
		
		// Only players reach the subcommands; other senders get an error. Both paths return true
		// so Bukkit prints no usage text.
		if (sender instanceof Player) {
		
			Player player = (Player) sender;
			if (player.hasPermission("Caballito.General")) { onCaballito(player, arg); }
			else { sender.sendMessage(ChatColor.RED+"Error: No tienes autorización."); }
			return true;
			
		}
		sender.sendMessage("Error: No eres un jugador.");
		return true;
	}
	
	/**
	 * Dispatches on arg[0] case-insensitively. Each branch replies and returns, and an unknown
	 * word falls through to the usage line at the end. Caballito.Fijar decides whether fijar is
	 * shown in usage and help.
	 */
	void onCaballito(Player player, String arg[]) {
		
		// With no arguments arg[0] does not exist, so usage is printed before any branch reads it.
		if (arg.length == 0) {
			
			if (player.hasPermission("Caballito.Fijar")) { player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Uso: /caballito <esqueleto/zombi/precios/fijar/ayuda>"); }
			else { player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Uso: /caballito <esqueleto/zombi/precios/ayuda>"); }
			return;
		
		}
		
		if (arg[0].equalsIgnoreCase("esqueleto")) {
			
			// Holders of Caballito.Gratis summon with no inventory check or payment.
			if (player.hasPermission("Caballito.Gratis")) {
				
				invoke(player, Variant.SKELETON_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Disfruta tu nuevo "+ChatColor.GRAY+"caballo esqueleto"+ChatColor.WHITE+".");
				return;
				
			}
			
			Configs configs = new Configs(main);
			Material item = configs.getSkeletonItem();
			int amount = configs.getSkeletonAmount();
			Inventory inv = player.getInventory();
			
			// contains counts the material across all stacks, e.g. 3 bones split 2+1 satisfy an
			// amount of 3, and removeItem then takes them from those stacks.
			if (inv.contains(item, amount)) {
				
				// Items are removed before invoke, so the horse is only given once the cost has
				// been taken.
				inv.removeItem(new ItemStack(item, amount));
				invoke(player, Variant.SKELETON_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Disfruta tu nuevo "+ChatColor.GRAY+"caballo esqueleto"+ChatColor.WHITE+".");
				return;
				
			}
			
			// Quotes the raw config strings, so the player sees the amount and material name
			// exactly as stored, e.g. 5 BONE.
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: Necesitas pagar "+configs.getRawSkeletonAmount()+" "+configs.getRawSkeletonItem()+".");
			return;
		
		}
	
		// Same flow as the skeleton branch, using the Zombi config keys and the UNDEAD_HORSE
		// variant.
		if (arg[0].equalsIgnoreCase("zombi")) {
			
			if (player.hasPermission("Caballito.Gratis")) {
				
				invoke(player, Variant.UNDEAD_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Disfruta tu nuevo "+ChatColor.DARK_GREEN+"caballo zombi"+ChatColor.WHITE+".");
				return;
				
			}
			
			Configs configs = new Configs(main);
			Material item = configs.getZombieItem();
			int amount = configs.getZombieAmount();
			Inventory inv = player.getInventory();
			
			if (inv.contains(item, amount)) {
				
				inv.removeItem(new ItemStack(item, amount));
				invoke(player, Variant.UNDEAD_HORSE);
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+":D Disfruta tu nuevo "+ChatColor.DARK_GREEN+"caballo zombi"+ChatColor.WHITE+".");
				return;
				
			}
			
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: Necesitas pagar "+configs.getRawZombieAmount()+" "+configs.getRawZombieItem()+".");
			return;

		}
		
		// Shows both prices to everyone, and Gratis holders also get a note that they pay nothing.
		// Item names are lowercased only in this listing.
		if (arg[0].equalsIgnoreCase("precios")) {
			
			Configs configs = new Configs(main);
			
			if (player.hasPermission("Caballito.Gratis")) {
				
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Nota: Tú puedes invocar caballos de forma gratuita.");
				
			}
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.GRAY+"Caballo esqueleto: "+ChatColor.WHITE+configs.getRawSkeletonAmount()+" "+configs.getRawSkeletonItem().toLowerCase()+".");
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.DARK_GREEN+"Caballo zombi: "+ChatColor.WHITE+configs.getRawZombieAmount()+" "+configs.getRawZombieItem().toLowerCase()+".");
			
			return;
			
		}
		
		if (arg[0].equalsIgnoreCase("fijar")) {
			
			// Needs exactly two arguments with esqueleto or zombi as the second; anything else
			// falls through to the fijar usage line.
			if (player.hasPermission("Caballito.Fijar")) {
				
				if (arg.length == 2) {
					
					if (arg[1].equalsIgnoreCase("esqueleto")) {
						
						Configs configs = new Configs(main);
						// The price becomes the held stack's material and size, e.g. holding 16
						// iron ingots sets the cost to 16 IRON_INGOT.
						ItemStack hand = player.getItemInHand();
						
						// An empty hand reports AIR, which is rejected so the cost cannot be set
						// to nothing.
						if (hand.getType() == Material.AIR) {
							
							player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: Debes tener un objeto en mano.");
							return;
							
						}
					
						// setSkeleton writes and saves the config before the confirmation reads it
						// back, so the message shows the new values.
						configs.setSkeleton(hand.getType(), hand.getAmount());
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Ahora, invocar un "+ChatColor.GRAY+"caballo esqueleto"+ChatColor.WHITE+" cuesta "+configs.getRawSkeletonAmount()+" "+configs.getRawSkeletonItem()+".");
						return;
						
					}
					
					// Same as the esqueleto case, but writes the Zombi keys through setZombie.
					if (arg[1].equalsIgnoreCase("zombi")) {
						
						Configs configs = new Configs(main);
						ItemStack hand = player.getItemInHand();					
						if (hand.getType() == Material.AIR) {
							
							player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: Debes tener un objeto en mano.");
							return;
							
						}
					
						configs.setZombie(hand.getType(), hand.getAmount());
						player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Ahora, invocar un "+ChatColor.DARK_GREEN+"caballo zombi"+ChatColor.WHITE+" cuesta "+configs.getRawZombieAmount()+" "+configs.getRawZombieItem()+".");
						return;
						
					}
					
				}
				
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Uso: /caballito fijar <esqueleto/zombi>");
				return;
				
			}
			
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Error: No tienes autorización.");
			return;
			
		}
		
		if (arg[0].equalsIgnoreCase("ayuda")) {
			
			if (player.hasPermission("Caballito.Fijar")) {
				
				player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Invoca un caballo especial usando \"/caballito <esqueleto/zombi>\". Para hacer eso necesitar pagar cierta cantidad de objetos. Puedes revisar los precios (o revisar si puedes invocar de forma gratuita) usando \"/caballito precios\". También puedes usar \"/caballito fijar <esqueleto/zombi>\" para establecer el objeto que tienes en mano como costo de invocación.");
				return;
				
			}
			
			player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Invoca un caballo especial usando \"/caballito <esqueleto/zombi>\". Para hacer eso necesitar pagar cierta cantidad de objetos. Puedes revisar los precios (o revisar si puedes invocar de forma gratuita) usando \"/caballito precios\".");
			return;
			
		}
		
		if (player.hasPermission("Caballito.Fijar")) { player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Uso: /caballito <esqueleto/zombi/precios/fijar/ayuda>"); }
		else { player.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"Uso: /caballito <esqueleto/zombi/precios/ayuda>"); }
		return;
		
	}
	
	/**
	 * Spawns the horse on the block above the one the player looks at within 6 blocks. Optional
	 * effects and weather come first, then random stats and the saddle, owner, rider and
	 * announcement options.
	 */
	void invoke(Player player, Variant variant) {
		
		Configs configs = new Configs(main);
		World world = player.getWorld();
		// A null transparent set makes getTargetBlock see through air only; stepping UP puts the
		// spawn point on top of the targeted block.
		Location loc = player.getTargetBlock(null, 6).getRelative(BlockFace.UP).getLocation();
		// spawn keeps this first position because the effect loops below move loc up and then back
		// down.
		Location spawn = loc;
		
		if (configs.effect()) {
			
			// Plays smoke in 13 steps upward, one block per step, each with 46 rounds of the 9
			// smoke directions (data 0 to 8). This leaves loc 13 blocks above spawn, where the
			// lightning strikes.
			for (byte c1 = 0; c1 <= 12; c1++) {
				
				for (byte c2 = 0; c2 <= 45; c2++) { for (byte c3 = 0; c3 <= 8; c3++) { world.playEffect(loc, Effect.SMOKE, c3); } }
				loc = loc.getBlock().getRelative(BlockFace.UP).getLocation();
				
			}
			
			world.strikeLightningEffect(loc);
			
			// Ender signal particles at the spawn block, 11 rounds of data 0 to 8.
			for (byte c2 = 0; c2 <= 10; c2++) { for (byte c3 = 0; c3 <= 8; c3++) { world.playEffect(spawn, Effect.ENDER_SIGNAL, c3); } }
			// Plays flames at each of the 13 blocks from the lightning point down to just above
			// spawn, leaving loc back at spawn height.
			for (byte c3 = 0; c3 <= 12; c3++) {
				
				world.playEffect(loc, Effect.MOBSPAWNER_FLAMES, 4);
				loc = loc.getBlock().getRelative(BlockFace.DOWN).getLocation();
			
			}
		
		}
		
		if (configs.storm()) {
		
			world.setStorm(true);
			// Weather duration is in ticks, so 80 ticks is about 4 seconds at 20 ticks per second.
			world.setWeatherDuration(80);
		
		}
		
		Horse horse = (Horse) world.spawnEntity(spawn, EntityType.HORSE);
		horse.setVariant(variant);
		// 15 plus a random value in [0,16), truncated by the byte cast to a whole number from 15
		// to 30; e.g. a random 0.9 gives 15+14.4=29.4, stored as 29.
		horse.setMaxHealth((byte) (15+(Math.random()*16)));
		// Jump strength is a random value from 0 up to but not including 3.
		horse.setJumpStrength(Math.random()*3);
		
		if (configs.saddle()) {
			
			horse.getInventory().setSaddle(new ItemStack(Material.SADDLE, 1));
		
		}
		
		if (configs.tamed()) {
			
			// Makes the summoner the horse's tamer.
			horse.setOwner(player);
			
		}
		
		if (configs.mounted()) {
			
			horse.setPassenger(player);
			
		}
		
		if (configs.announce()) {
			
			// Only the two variants this class summons have announcement messages.
			if (variant == Variant.SKELETON_HORSE) { announceSkeleton(player); }
			if (variant == Variant.UNDEAD_HORSE) { announceZombie(player); }
			
		}
		
		return;
		
	}
	
	/**
	 * Tells every online player except the summoner, who is matched by name.
	 */
	void announceSkeleton(Player player) {
		
		for (Player addressee : player.getServer().getOnlinePlayers()) {
			
			if (addressee.getName().equals(player.getName())) {
				
				continue;
				
			}
			
			addressee.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"¡"+ChatColor.RED+player.getDisplayName()+ChatColor.WHITE+" ha invocado un "+ChatColor.GRAY+"caballo esqueleto"+ChatColor.WHITE+"!");
			
		}
	
	}
	
	/**
	 * Same broadcast as announceSkeleton, with the zombie horse wording.
	 */
	void announceZombie(Player player) {
		
		for (Player addressee : player.getServer().getOnlinePlayers()) {
			
			if (addressee.getName().equals(player.getName())) {
				
				continue;
				
			}
			
			addressee.sendMessage(ChatColor.GOLD+"["+ChatColor.YELLOW+"Caballito"+ChatColor.GOLD+"] "+ChatColor.WHITE+"¡"+ChatColor.RED+player.getDisplayName()+ChatColor.WHITE+" ha invocado un "+ChatColor.DARK_GREEN+"caballo zombi"+ChatColor.WHITE+"!");
			
		}
	
	}
	
}
