// Stand-in for Minecraft's EntityType (the host cannot be had here): the vanilla types the mod names, registered by id.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Illusioner;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 0.6F, 1.95F);
    public static final EntityType<Pillager> PILLAGER = register("pillager", Pillager::new, 0.6F, 1.95F);
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator", Vindicator::new, 0.6F, 1.95F);
    public static final EntityType<Evoker> EVOKER = register("evoker", Evoker::new, 0.6F, 1.95F);
    public static final EntityType<Illusioner> ILLUSIONER = register("illusioner", Illusioner::new, 0.6F, 1.95F);
    public static final EntityType<Witch> WITCH = register("witch", Witch::new, 0.6F, 1.95F);
    public static final EntityType<Ravager> RAVAGER = register("ravager", Ravager::new, 1.95F, 2.2F);
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6F, 1.95F);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", ZombieVillager::new, 0.6F, 1.95F);
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 0.6F, 1.99F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    public EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<>(factory, width, height));
    }

    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    public static Optional<EntityType<?>> byString(String id) { return BuiltInRegistries.ENTITY_TYPE.getOptional(ResourceLocation.tryParse(id)); }

    @Nullable
    public T create(Level level) { return factory.create(this, level); }

    /** Re-creates a saved entity (see Entity.save) together with its saved passengers. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        Optional<Entity> entity = byString(tag.getString("id")).map(type -> type.create(level));
        entity.ifPresent(e -> {
            e.load(tag);
            // Unlike vanilla's create(CompoundTag, Level), which loads only the entity itself and
            // leaves riders to the recursive entity loader, this stub also rebuilds each compound
            // in "Passengers" and mounts it on the new entity. It also loads without the try/catch
            // that vanilla wraps around load.
            ListTag passengers = tag.getList("Passengers", 10);
            for (int i = 0; i < passengers.size(); i++) {
                create(passengers.getCompound(i), level).ifPresent(p -> p.startRiding(e));
            }
        });
        return entity;
    }

    public Holder<EntityType<?>> builtInRegistryHolder() { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this); }

    public String getDescriptionId() {
        ResourceLocation id = getKey(this);
        return "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    @Override
    public String toString() { return "EntityType[" + getKey(this) + "]"; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }
}
