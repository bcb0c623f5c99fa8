// Stand-in server part: the console. Reads one action a line and runs it on the server (see the README's start).
package standin;

import java.util.Locale;
import java.util.logging.Level;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Lines: "# comment", "console <command line>", "tick <n>", and "<player> <action>" with the actions
 * /<command line>, say <text>, click <slot> [left|right|shift], close, break|place|interact <x> <y> <z> [material],
 * move <x> <y> <z>, tp <x> <y> <z>, give <material> [amount], hit <player or entity type>, op, perm <node>, quit.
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
            case "close" -> p.closeInventory();
            case "break" -> {
                Block b = block(p, a);
                BlockBreakEvent event = new BlockBreakEvent(b, p);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) b.setType(Material.AIR);
            }
            case "place" -> place(p, block(p, a), a.length > 4 ? material(a[4]) : p.getItemInHand().getType());
            case "interact" -> {
                Block b = block(p, a);
                ItemStack item = a.length > 4 ? new ItemStack(material(a[4])) : p.getItemInHand().getType() == Material.AIR ? null : p.getItemInHand();
                PlayerInteractEvent event = new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, item, b, BlockFace.UP);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled() && b.getState() instanceof Chest chest) p.openInventory(chest.getInventory());
            }
            case "move" -> {
                Location to = at(p, a);
                PlayerMoveEvent event = new PlayerMoveEvent(p, p.getLocation(), to);
                server.getPluginManager().callEvent(event);
                if (!event.isCancelled()) p.moveTo(event.getTo());
            }
            case "tp" -> p.teleport(at(p, a));
            case "give" -> p.getInventory().addItem(new ItemStack(material(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1));
            case "hit" -> hit(p, a[1]);
            case "op" -> p.setOp(true);
            case "perm" -> p.perms.put(a[1], true);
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

    /** EntityDamageByEntityEvent; a player takes 1 damage, an entity type spawns one next to the attacker that the hit kills. */
    private void hit(SPlayer p, String target) {
        Entity victim = server.getPlayerExact(target);
        double damage = 1;
        if (victim == null) {
            EntityType type = EntityType.valueOf(target.toUpperCase(Locale.ROOT));
            victim = p.getWorld().spawnEntity(p.getLocation().add(1, 0, 0), type);
            if (victim.isDead()) return;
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
