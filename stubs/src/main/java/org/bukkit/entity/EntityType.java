// Stand-in for Bukkit's org.bukkit.entity.EntityType (host API): the 1.8 entity types with their ids.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(1, false), EXPERIENCE_ORB(2, false), LEASH_HITCH(8, false), PAINTING(9, false), ARROW(10, false),
    SNOWBALL(11, false), FIREBALL(12, false), SMALL_FIREBALL(13, false), ENDER_PEARL(14, false), ENDER_SIGNAL(15, false),
    THROWN_EXP_BOTTLE(17, false), ITEM_FRAME(18, false), WITHER_SKULL(19, false), PRIMED_TNT(20, false),
    FALLING_BLOCK(21, false), FIREWORK(22, false), ARMOR_STAND(30, true), MINECART_COMMAND(40, false), BOAT(41, false),
    MINECART(42, false), MINECART_CHEST(43, false), MINECART_FURNACE(44, false), MINECART_TNT(45, false),
    MINECART_HOPPER(46, false), MINECART_MOB_SPAWNER(47, false), CREEPER(50, true), SKELETON(51, true),
    SPIDER(52, true), GIANT(53, true), ZOMBIE(54, true), SLIME(55, true), GHAST(56, true), PIG_ZOMBIE(57, true),
    ENDERMAN(58, true), CAVE_SPIDER(59, true), SILVERFISH(60, true), BLAZE(61, true), MAGMA_CUBE(62, true),
    ENDER_DRAGON(63, true), WITHER(64, true), BAT(65, true), WITCH(66, true), ENDERMITE(67, true), GUARDIAN(68, true),
    PIG(90, true), SHEEP(91, true), COW(92, true), CHICKEN(93, true), SQUID(94, true), WOLF(95, true),
    MUSHROOM_COW(96, true), SNOWMAN(97, true), OCELOT(98, true), IRON_GOLEM(99, true), HORSE(100, true),
    RABBIT(101, true), VILLAGER(120, true), ENDER_CRYSTAL(200, false), SPLASH_POTION(-1, false), EGG(-1, false),
    FISHING_HOOK(-1, false), LIGHTNING(-1, false), WEATHER(-1, false), PLAYER(-1, true), COMPLEX_PART(-1, false),
    UNKNOWN(-1, false);

    private final short id;
    private final boolean alive;

    EntityType(int id, boolean alive) {
        this.id = (short) id;
        this.alive = alive;
    }

    /**
     * Returns the flag fixed per constant; Bukkit works it out from whether the entity class is a
     * LivingEntity.
     */
    public boolean isAlive() {
        return alive;
    }
}
