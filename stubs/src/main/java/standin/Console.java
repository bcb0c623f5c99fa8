// Stand-in server part: the console. Reads one action a line and runs it on the server (see the README's start).
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Lines: "# comment", "console <command line>", "tick <n>", and "<player> <action>" with the actions
 * /<command line>, say <text>, click <slot> [left|right|shift], drag <slot>…, close, break|place|interact <x> <y> <z> [material],
 * move <x> <y> <z>, tp <x> <y> <z>, give <material> [amount], hit <player or entity type>, op, perm <node>, quit,
 * die, drop, pickup, world <name>, spawn <entity type> [reason], push <entity type> <x> <y> <z>, flow <x> <y> <z> <x2> <y2> <z2>, damage <cause> <amount>,
 * use <entity type>, explode|ignite|piston <x> <y> <z> [entity type|cause|face], unload <x> <z>, splash <player or entity type>….
 * A player joins on first mention. A bad line is logged and skipped.
 */
public final class Console {
    private final StandinServer server;

    public Console(StandinServer server) {
        this.server = server;
    }

    public void line(String raw) {
        String line = raw.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] head = line.split("\\s+", 2);
        String rest = head.length > 1 ? head[1] : "";
        try {
            switch (head[0]) {
                case "console" -> server.dispatchCommand(server.getConsoleSender(), rest.startsWith("/") ? rest.substring(1) : rest);
                case "tick" -> {
                    int n = rest.isEmpty() ? 1 : Integer.parseInt(rest.strip());
                    for (int i = 0; i < n; i++) server.tick();
                }
                default -> player(head[0], rest);
            }
        } catch (RuntimeException e) {
            server.getLogger().log(Level.WARNING, "Cannot run line: " + line, e);
        }
    }

    private void player(String name, String rest) {
        if (rest.equals("quit")) {
            SPlayer p = server.getPlayerExact(name);
            if (p != null) p.quit();
            return;
        }
        SPlayer p = server.join(name);
        if (rest.startsWith("/")) {
            p.performCommand(rest.substring(1));
            return;
        }
        String[] a = rest.split("\\s+");
        switch (a[0]) {
            case "" -> {
                // joining only
            }
            case "say" -> p.chat(rest.substring(3).strip());
            case "click" -> click(p, Integer.parseInt(a[1]), a.length > 2 ? a[2] : "left");
            case "drag" -> drag(p, a);
            case "close" -> p.closeInventory();
            case "break" -> {
                Block b = block(p, a);
                BlockBreakEvent event = new BlockBreakEvent(b, p);
                server.getPluginManager().callEvent(event);
                // The block only turns to air, with no drops, where a server in survival would
                // drop the block's items.
                if (!event.isCancelled()) b.setType(Material.AIR);
            }
            case "place" -> place(p, block(p, a), a.length > 4 ? material(a[4]) : p.getItemInHand().getType());
            case "interact" -> {
                Block b = block(p, a);
                ItemStack item = a.length > 4 ? new ItemStack(material(a[4])) : p.getItemInHand().getType() == Material.AIR ? null : p.getItemInHand();
                // The face is always UP here, where a client reports the face it clicked.
                PlayerInteractEvent event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, item, b, BlockFace.UP);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled() && b.getState() instanceof Chest chest) p.openInventory(chest.getInventory());
                if (!event.isCancelled() && item != null && item.getType() == Material.FLINT_AND_STEEL) ignite(p, b.getRelative(BlockFace.UP), IgniteCause.FLINT_AND_STEEL, p);
            }
            case "move" -> {
                Location to = at(p, a);
                PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(), to);
                server.getPluginManager().callEvent(event);
                // A listener that teleported the player has placed them already; the move is not applied then.
                if (!event.isCancelled() && p.getLocation().equals(event.getFrom())) p.moveTo(event.getTo());
            }
            case "tp" -> p.teleport(at(p, a));
            case "give" -> p.getInventory().addItem(new ItemStack(material(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "hit" -> hit(p, a[1]);
            case "splash" -> splash(p, a);
            case "damage" -> {
                EntityDamageEvent event = new EntityDamageEvent(p, DamageCause.valueOf(a[1].toUpperCase(Locale.ROOT)), Double.parseDouble(a[2]));
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) p.hurt(event.getDamage());
            }
            case "use" -> {
                Entity e = p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), EntityType.valueOf(a[1].toUpperCase(Locale.ROOT)));
                if (!e.isDead()) server.getPluginManager().callEvent(e.getType() == EntityType.ARMOR_STAND
                        ? new PlayerInteractAtEntityEvent(p, e, new Vector()) : new PlayerInteractEntityEvent(p, e));
            }
            case "explode" -> explode(p, block(p, a), a.length > 4 ? EntityType.valueOf(a[4].toUpperCase(Locale.ROOT)) : null);
            case "ignite" -> ignite(p, block(p, a), IgniteCause.valueOf(a[4].toUpperCase(Locale.ROOT)), null);
            case "piston" -> piston(p, block(p, a), BlockFace.valueOf(a[4].toUpperCase(Locale.ROOT)));
            case "unload" -> p.getWorld().unloadChunk(Integer.parseInt(a[1]) >> 4, Integer.parseInt(a[2]) >> 4);
            case "die" -> p.hurt(p.getHealth());
            case "drop" -> drop(p);
            case "pickup" -> pickup(p);
            case "world" -> p.teleport(server.createWorld(new WorldCreator(a[1])).getSpawnLocation());
            case "spawn" -> {
                Entity e = ((SWorld) p.getWorld()).spawn(p.getLocation(), EntityType.valueOf(a[1].toUpperCase(Locale.ROOT)),
                        a.length > 2 ? SpawnReason.valueOf(a[2].toUpperCase(Locale.ROOT)) : SpawnReason.CUSTOM);
                if (!e.isDead()) server.tell(p.getName(), "sees " + e.getType());
            }
            case "push" -> push(p, EntityType.valueOf(a[1].toUpperCase(Locale.ROOT)), new Location(p.getWorld(),
                    Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
            case "flow" -> flow(p, block(p, a), p.getWorld().getBlockAt(Integer.parseInt(a[4]), Integer.parseInt(a[5]), Integer.parseInt(a[6])));
            case "op" -> p.setOp(true);
            case "perm" -> p.perm(a[1]);
            default -> throw new IllegalArgumentException("unknown action " + a[0]);
        }
    }

    private static Material material(String name) {
        Material m = Material.matchMaterial(name);
        if (m == null) throw new IllegalArgumentException("unknown material " + name);
        return m;
    }

    private static Block block(SPlayer p, String[] a) {
        return p.getWorld().getBlockAt(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static Location at(SPlayer p, String[] a) {
        Location l = p.getLocation();
        return new Location(p.getWorld(), Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), l.getYaw(), l.getPitch());
    }

    /** The block is set first and put back if BlockPlaceEvent is cancelled; a placed item leaves the hand. */
    private void place(SPlayer p, Block b, Material type) {
        if (!type.isBlock() || type == Material.AIR) throw new IllegalArgumentException(type + " is not a block");
        BlockState replaced = b.getState();
        ItemStack hand = p.getItemInHand();
        boolean fromHand = hand.getType() == type;
        b.setType(type);
        // canBuild is passed as true here, where CraftBukkit works it out from spawn protection.
        BlockPlaceEvent event = new BlockPlaceEvent(b, replaced, b.getRelative(BlockFace.DOWN), fromHand ? hand : new ItemStack(type), p, true);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || !event.canBuild()) {
            replaced.update(true);
        } else if (fromHand && p.getGameMode() != org.bukkit.GameMode.CREATIVE) {
            hand.setAmount(hand.getAmount() - 1);
            if (hand.getAmount() <= 0) p.setItemInHand(null);
        }
    }

    /** InventoryClickEvent on the open view; if not cancelled, a simple pickup, place, swap or shift-move. */
    private void click(SPlayer p, int slot, String how) {
        InventoryView view = p.getOpenInventory();
        ItemStack current = view.getItem(slot);
        ItemStack cursor = p.getItemOnCursor().getType() == Material.AIR ? null : p.getItemOnCursor();
        // Only these three click kinds exist here; a server also has number-key, drop, middle and
        // double clicks.
        ClickType click = switch (how) {
            case "right" -> ClickType.RIGHT;
            case "shift" -> ClickType.SHIFT_LEFT;
            case "left" -> ClickType.LEFT;
            default -> throw new IllegalArgumentException("click is left, right or shift, not " + how);
        };
        boolean similar = current != null && cursor != null && current.isSimilar(cursor);
        InventoryAction action;
        if (click == ClickType.SHIFT_LEFT) action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        else if (cursor == null) action = current == null ? InventoryAction.NOTHING : click == ClickType.LEFT ? InventoryAction.PICKUP_ALL : InventoryAction.PICKUP_HALF;
        else if (current != null && !similar) action = InventoryAction.SWAP_WITH_CURSOR;
        else action = click == ClickType.LEFT ? InventoryAction.PLACE_ALL : InventoryAction.PLACE_ONE;
        int top = view.getTopInventory().getSize();
        SlotType type = slot < 0 ? SlotType.OUTSIDE : slot >= top && slot - top < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        InventoryClickEvent event = new InventoryClickEvent(view, type, slot, click, action);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || slot < 0) return;
        current = view.getItem(slot);
        cursor = p.getItemOnCursor().getType() == Material.AIR ? null : p.getItemOnCursor();
        switch (action) {
            case PICKUP_ALL -> {
                p.setItemOnCursor(current);
                view.setItem(slot, null);
            }
            case PICKUP_HALF -> {
                ItemStack half = current.clone();
                half.setAmount((current.getAmount() + 1) / 2);
                current.setAmount(current.getAmount() - half.getAmount());
                view.setItem(slot, current.getAmount() > 0 ? current : null);
                p.setItemOnCursor(half);
            }
            case SWAP_WITH_CURSOR -> {
                view.setItem(slot, cursor);
                p.setItemOnCursor(current);
            }
            case PLACE_ALL, PLACE_ONE -> {
                if (cursor == null) return;
                int have = current == null ? 0 : current.getAmount();
                int moved = Math.min(action == InventoryAction.PLACE_ONE ? 1 : cursor.getAmount(), cursor.getMaxStackSize() - have);
                if (moved <= 0) return;
                ItemStack placed = cursor.clone();
                placed.setAmount(have + moved);
                view.setItem(slot, placed);
                cursor.setAmount(cursor.getAmount() - moved);
                p.setItemOnCursor(cursor.getAmount() > 0 ? cursor : null);
            }
            case MOVE_TO_OTHER_INVENTORY -> {
                if (current == null) return;
                Inventory other = slot < top ? view.getBottomInventory() : view.getTopInventory();
                var left = other.addItem(current);
                view.setItem(slot, left.isEmpty() ? null : left.get(0));
            }
            default -> {
                // nothing to do
            }
        }
    }

    /** InventoryDragEvent of the cursor spread evenly over the slots; unless cancelled they fill and the rest stays on the cursor. */
    private void drag(SPlayer p, String[] a) {
        InventoryView view = p.getOpenInventory();
        ItemStack cursor = p.getItemOnCursor();
        int each = cursor.getAmount() / (a.length - 1);
        Map<Integer, ItemStack> slots = new LinkedHashMap<>();
        for (int i = 1; i < a.length; i++) {
            ItemStack now = view.getItem(Integer.parseInt(a[i])), put = cursor.clone();
            put.setAmount(each + (now == null ? 0 : now.getAmount()));
            slots.put(Integer.parseInt(a[i]), put);
        }
        ItemStack left = cursor.clone();
        left.setAmount(cursor.getAmount() - each * slots.size());
        // This is always a left drag (rightClick false); a right drag, which places one item per
        // slot, never occurs here.
        InventoryDragEvent event = new InventoryDragEvent(view, left.getAmount() > 0 ? left : null, cursor, false, slots);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        slots.forEach(view::setItem);
        p.setItemOnCursor(left.getAmount() > 0 ? left : null);
    }

    /** The item in hand is thrown (PlayerDropItemEvent); if that is cancelled it goes back into the hand. */
    private void drop(SPlayer p) {
        ItemStack hand = p.getItemInHand();
        if (hand.getType() == Material.AIR) throw new IllegalArgumentException("nothing in hand");
        Item item = p.getWorld().dropItem(p.getLocation(), hand);
        p.setItemInHand(null);
        PlayerDropItemEvent event = new PlayerDropItemEvent(p, item);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) return;
        item.remove();
        p.setItemInHand(hand);
    }

    /** The nearest dropped item within 2 blocks is picked up (PlayerPickupItemEvent) unless that is cancelled. */
    private void pickup(SPlayer p) {
        Item item = (Item) p.getWorld().getNearbyEntities(p.getLocation(), 2, 2, 2).stream().filter(e -> e instanceof Item)
                .min(Comparator.comparingDouble(e -> e.getLocation().distanceSquared(p.getLocation()))).orElse(null);
        if (item == null) return;
        // remaining is given as 0 here, where a server passes the count that stays on the ground.
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(p, item, 0);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        p.getInventory().addItem(item.getItemStack());
        item.remove();
    }

    /** The nearest entity of that type to the player moves there (as a mob wanders); prints where it is, or "no <TYPE>". */
    private void push(SPlayer p, EntityType type, Location to) {
        Entity e = p.getWorld().getEntities().stream().filter(x -> x.getType() == type)
                .min(Comparator.comparingDouble(x -> x.getLocation().distanceSquared(p.getLocation()))).orElse(null);
        if (e == null) {
            server.tell(p.getName(), "no " + type);
            return;
        }
        e.teleport(to);
        server.tell(p.getName(), type + " at " + to.getWorld().getName() + " " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
    }

    /** BlockFromToEvent; if not cancelled, the liquid flows on, or forms cobblestone next to the other liquid. Prints the block. */
    private void flow(SPlayer p, Block from, Block to) {
        Material liquid = from.getType();
        boolean lava = liquid == Material.LAVA || liquid == Material.STATIONARY_LAVA;
        if (!lava && liquid != Material.WATER && liquid != Material.STATIONARY_WATER) throw new IllegalArgumentException(liquid + " is not a liquid");
        BlockFromToEvent event = new BlockFromToEvent(from, to);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            boolean meets = false;
            for (BlockFace face : new BlockFace[] {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST}) {
                String other = to.getRelative(face).getType().name();
                meets |= lava ? other.endsWith("WATER") : other.endsWith("LAVA");
            }
            // Meeting the other liquid always gives cobblestone here; vanilla can also give
            // obsidian or stone.
            to.setType(meets ? Material.COBBLESTONE : lava ? Material.LAVA : Material.WATER);
        }
        server.tell(p.getName(), to.getType() + " at " + to.getX() + " " + to.getY() + " " + to.getZ());
    }

    /** EntityExplodeEvent of the blocks within 2 (the entity type, if named, spawns there first); the kept ones turn to air. Prints how many. */
    private void explode(SPlayer p, Block at, EntityType type) {
        Entity source = type == null ? null : p.getWorld().spawnEntity(at.getLocation(), type);
        List<Block> blocks = new ArrayList<>();
        // The blocks are every non-empty one in a fixed 5 by 5 by 5 cube, not traced the way a
        // real blast is, and the kept ones vanish with no drops.
        for (int dx = -2; dx <= 2; dx++) for (int dy = -2; dy <= 2; dy++) for (int dz = -2; dz <= 2; dz++) {
            Block b = at.getRelative(dx, dy, dz);
            if (!b.isEmpty()) blocks.add(b);
        }
        EntityExplodeEvent event = new EntityExplodeEvent(source, at.getLocation(), blocks, 1);
        server.getPluginManager().callEvent(event);
        if (source != null) source.remove();
        if (!event.isCancelled()) for (Block b : event.blockList()) b.setType(Material.AIR);
        server.tell(p.getName(), "explosion breaks " + (event.isCancelled() ? 0 : event.blockList().size()) + " blocks");
    }

    /** BlockIgniteEvent; unless cancelled the block becomes fire. Prints the block. */
    private void ignite(SPlayer p, Block b, IgniteCause cause, Entity by) {
        BlockIgniteEvent event = new BlockIgniteEvent(b, cause, by);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) b.setType(Material.FIRE);
        server.tell(p.getName(), b.getType() + " at " + b.getX() + " " + b.getY() + " " + b.getZ());
    }

    /** BlockPistonExtendEvent of the row (up to 12) in front; unless cancelled it moves one block on. Prints whether it extends. */
    private void piston(SPlayer p, Block piston, BlockFace face) {
        List<Block> row = new ArrayList<>();
        // Obsidian, bedrock and other blocks that vanilla pistons cannot push are moved here too.
        for (Block b = piston.getRelative(face); !b.isEmpty() && !b.isLiquid() && row.size() < 12; b = b.getRelative(face)) row.add(b);
        BlockPistonExtendEvent event = new BlockPistonExtendEvent(piston, row, face);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            for (int i = row.size() - 1; i >= 0; i--) {
                Block from = row.get(i), to = from.getRelative(face);
                to.setType(from.getType());
                to.setData(from.getData());
            }
            piston.getRelative(face).setType(Material.PISTON_EXTENSION);
        }
        server.tell(p.getName(), "piston " + (event.isCancelled() ? "does not extend" : "extends"));
    }

    /** PotionSplashEvent of a potion the player throws, reaching the players or new entities of those types next to them, in that order. Prints whether it lands. */
    private void splash(SPlayer p, String[] a) {
        Entity potion = p.getWorld().spawnEntity(p.getLocation(), EntityType.SPLASH_POTION);
        SEntity.base(potion).shooter = p;
        Map<LivingEntity, Double> reached = new LinkedHashMap<>();
        for (int i = 1; i < a.length; i++) {
            Entity e = server.getPlayerExact(a[i]);
            if (e == null) e = p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), EntityType.valueOf(a[i].toUpperCase(Locale.ROOT)));
            // Each intensity is 1.0 here, where a server scales it by distance from the impact.
            reached.put((LivingEntity) e, 1.0);
        }
        PotionSplashEvent event = new PotionSplashEvent((ThrownPotion) potion, reached);
        server.getPluginManager().callEvent(event);
        potion.remove();
        server.tell(p.getName(), "splash " + (event.isCancelled() ? "is cancelled" : "lands"));
    }

    /** EntityDamageByEntityEvent; a player takes 1 damage, an entity type spawns one next to the attacker that the hit kills. */
    private void hit(SPlayer p, String target) {
        Entity victim = server.getPlayerExact(target);
        double damage = 1;
        if (victim == null) {
            EntityType type = EntityType.valueOf(target.toUpperCase(Locale.ROOT));
            victim = p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), type);
            if (victim.isDead()) return;
            // Damage ignores the weapon here, unlike the game: 1 for a player and full health for
            // a mob.
            damage = victim instanceof LivingEntity l ? l.getHealth() : 1;
        }
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(p, victim, DamageCause.ENTITY_ATTACK, damage);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled() || !(victim instanceof LivingEntity)) return;
        SEntity base = SEntity.base(victim);
        base.killer = p;
        base.hurt(event.getDamage());
    }
}
