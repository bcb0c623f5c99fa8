// Stand-in server part: entities. Mobs and items are proxies of the Bukkit interface of their type over this base.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

class SEntity implements LivingEntity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Set<EntityType> ANIMALS = Set.of(EntityType.PIG, EntityType.SHEEP, EntityType.COW, EntityType.CHICKEN,
            EntityType.WOLF, EntityType.MUSHROOM_COW, EntityType.OCELOT, EntityType.RABBIT);
    private static final Set<EntityType> MONSTERS = Set.of(EntityType.ZOMBIE, EntityType.SPIDER, EntityType.CAVE_SPIDER,
            EntityType.PIG_ZOMBIE, EntityType.SILVERFISH, EntityType.BLAZE, EntityType.WITCH, EntityType.ENDERMITE,
            EntityType.GUARDIAN, EntityType.GIANT, EntityType.WITHER);

    private final int id = IDS.incrementAndGet();
    private final UUID uuid;
    private final EntityType type;
    /** What callers see: the proxy for mobs, the object itself for players. */
    Entity self = this;
    SWorld world;
    Location location;
    private Vector velocity = new Vector();
    private int fireTicks;
    boolean dead;
    private Entity passenger, vehicle;
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
    double health = 20, maxHealth = 20;
    private int air = 300;
    Player killer;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private ItemStack itemStack;
    ProjectileSource shooter;

    SEntity(SWorld world, Location location, EntityType type, UUID uuid) {
        this.world = world;
        this.location = location.clone();
        this.location.setWorld(world);
        this.type = type;
        // UUIDs come from the counter id, so repeated runs hand out the same ones, while a real
        // server gives each entity a random UUID.
        this.uuid = uuid != null ? uuid : UUID.nameUUIDFromBytes(("Entity:" + id).getBytes(StandardCharsets.UTF_8));
    }

    /** A new entity of that type (not yet in the world), seen through its Bukkit interface. */
    static Entity create(SWorld world, Location location, EntityType type) {
        SEntity base = new SEntity(world, location, type, null);
        base.self = (Entity) Proxy.newProxyInstance(SEntity.class.getClassLoader(), new Class<?>[] {face(type)}, new Handler(base));
        return base.self;
    }

    /** Calls go to the base's public method of the same signature; members it lacks answer false, 0 or null. */
    private record Handler(SEntity base) implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                return switch (method.getName()) {
                    case "equals" -> proxy == args[0];
                    case "hashCode" -> base.id;
                    default -> base.toString();
                };
            }
            Method own;
            try {
                own = SEntity.class.getMethod(method.getName(), method.getParameterTypes());
            } catch (NoSuchMethodException e) {
                if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                Class<?> r = method.getReturnType();
                if (!r.isPrimitive() || r == void.class) return null;
                // An interface method with no counterpart on SEntity does nothing here and answers
                // null, false or zero, where a real server entity implements it.
                return r == boolean.class ? false : r == float.class ? 0f : r == double.class ? 0d : r == long.class ? 0L : r == short.class ? (short) 0 : r == byte.class ? (byte) 0 : 0;
            }
            try {
                return own.invoke(base, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }

    /** The SEntity behind an entity given out by the server. */
    static SEntity base(Entity e) {
        if (e instanceof SEntity s) return s;
        return Proxy.isProxyClass(e.getClass()) && Proxy.getInvocationHandler(e) instanceof Handler h ? h.base : null;
    }

    private static Class<?> face(EntityType type) {
        switch (type) {
            case DROPPED_ITEM: return org.bukkit.entity.Item.class;
            case SPLASH_POTION: return org.bukkit.entity.ThrownPotion.class;
            case FISHING_HOOK: return org.bukkit.entity.Fish.class;
            case MAGMA_CUBE: return org.bukkit.entity.Slime.class;
            default:
        }
        if (type.name().startsWith("MINECART")) return org.bukkit.entity.Minecart.class;
        StringBuilder camel = new StringBuilder();
        for (String part : type.name().split("_")) camel.append(part.charAt(0)).append(part.substring(1).toLowerCase());
        try {
            return Class.forName("org.bukkit.entity." + camel);
        } catch (ClassNotFoundException e) {
            if (ANIMALS.contains(type)) return org.bukkit.entity.Animals.class;
            if (MONSTERS.contains(type)) return org.bukkit.entity.Monster.class;
            return type.isAlive() ? LivingEntity.class : Entity.class;
        }
    }

    /** Health down by amount; at 0 the entity dies. */
    void hurt(double amount) {
        if (dead) return;
        health = Math.max(0, health - amount);
        if (health == 0) die();
    }

    /** EntityDeathEvent, then the entity leaves the world. */
    void die() {
        dead = true;
        // The death event carries no drops and no experience, and nothing is dropped afterwards. A
        // real server fills in the mob's loot and experience and drops what the event leaves.
        world.server().getPluginManager().callEvent(new EntityDeathEvent((LivingEntity) self, new ArrayList<>(), 0));
        world.entities.remove(self);
    }

    // ---- Entity ----

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public boolean teleport(Location to) {
        return teleport(to, TeleportCause.PLUGIN);
    }

    @Override
    public boolean teleport(Location to, TeleportCause cause) {
        if (dead) return false;
        moveTo(to);
        return true;
    }

    void moveTo(Location to) {
        SWorld target = (SWorld) to.getWorld();
        if (target != world && !(self instanceof Player)) {
            world.entities.remove(self);
            target.entities.add(self);
        }
        world = target;
        location = to.clone();
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public void remove() {
        dead = true;
        world.entities.remove(self);
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public Entity getPassenger() {
        return passenger;
    }

    @Override
    public boolean eject() {
        if (passenger == null) return false;
        (base(passenger)).vehicle = null;
        passenger = null;
        return true;
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    @Override
    public boolean leaveVehicle() {
        if (vehicle == null) return false;
        return (base(vehicle)).eject();
    }

    // ---- Metadatable ----

    @Override
    public List<MetadataValue> getMetadata(String key) {
        return new ArrayList<>(metadata.getOrDefault(key, List.of()));
    }

    @Override
    public boolean hasMetadata(String key) {
        return !metadata.getOrDefault(key, List.of()).isEmpty();
    }

    // ---- Damageable / LivingEntity ----

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        this.health = health;
        // A player dies at once; a mob set to 0 is gone without a death event (Bukkit fires that only for deaths by damage).
        if (health == 0 && !dead) {
            if (self instanceof Player) die();
            else remove();
        }
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public double getEyeHeight() {
        // Every non-player type gets 1 and a player always gets 1.62, even when sneaking. A real
        // server uses each entity's own head height.
        return type == EntityType.PLAYER ? 1.62 : 1;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, getEyeHeight(), 0);
    }

    /** The first block along the line of sight that is not transparent (only air when none given), or the last one checked. */
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector step = eye.getDirection().multiply(0.2);
        Block block = eye.getBlock();
        // The ray is sampled every 0.2 blocks, five samples per block of distance, so it can slip
        // past a block corner it only grazes. Bukkit uses a BlockIterator, which visits every
        // block the line crosses.
        for (int i = 0; i < Math.min(maxDistance <= 0 ? 100 : maxDistance, 120) * 5; i++) {
            block = eye.add(step.getX(), step.getY(), step.getZ()).getBlock();
            Material m = block.getType();
            if (transparent == null ? m != Material.AIR : !transparent.contains(m)) break;
        }
        return block;
    }

    @Override
    public void setRemainingAir(int ticks) {
        air = ticks;
    }

    @Override
    public int getMaximumAir() {
        // Always 300 here, while on a real server this is the entity's own maximum, which
        // setMaximumAir can change.
        return 300;
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    // ---- Item (dropped items) ----

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack stack) {
        itemStack = stack == null ? null : stack.clone();
    }

    // ---- Projectile (thrown potions) ----

    public ProjectileSource getShooter() {
        return shooter;
    }

    @Override
    public String toString() {
        return type + "{" + id + " at " + world.getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + "}";
    }
}
