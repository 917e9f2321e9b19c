/*
 * Builds the translation table for the "raidscraft" namespace during data generation. The data
 * generator calls addTranslations, which fills strings only for the "zh_cn" locale, and zhCn then
 * adds them all through add. The strings cover config options, command feedback, one advancement
 * and raid event titles. addRaid and addRaider derive their keys from a registry key's location
 * instead of a literal string.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidTypes;
import com.dalnoza.raidscraft.raid.RaiderType;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class RaidCraftLanguageProvider extends LanguageProvider {

    /**
     * Kept because addTranslations has no other way to know which locale this provider was built
     * for.
     */
    private final String locale;

    public RaidCraftLanguageProvider(PackOutput output, String locale) {
        super(output, "raidscraft", locale);
        this.locale = locale;
    }

    private void zhCn() {
        // neoforge config.
        add("raidcraft.configuration.disable_vanilla_raid", "关闭原版袭击");
        add("raidcraft.configuration.disable_vanilla_patrol", "关闭原版巡逻队");

        // commands
        add("commands.raidcraft.glow.success.multiple", "已使%s个袭击者发光");
        // Each %s is a positional format slot, so the translated text must keep as many slots as
        // the code supplies arguments.
        add("commands.raidcraft.glow.success.single", "已使%s发光");
        add("commands.raidcraft.raid.check.raid_health", "袭击当前血量：%s");
        add("commands.raidcraft.raid.check.num_raiders", "存活袭击者数量：%s");
        add("commands.raidcraft.raid.check.raid_omen_level", "袭击之兆等级：%s");
        add("commands.raidcraft.raid.check.groups_spawned", "已生成波次：%s");
        add("commands.raidcraft.stop.success", "终止了在%s的袭击");
        add("commands.raidcraft.raid_not_found.error", "在%s未找到袭击");
        add("commands.raidcraft.raid.start.success", "成功在%s创建%s");
        add("commands.raidcraft.raid.start.failed", "创建%s失败");

        // advancements
        add("advancements.raidcraft.accomplice.title", "共犯");
        add("advancements.raidcraft.accomplice.description", "在一场袭击中杀死了村民");

        // raid
        add("event.raidcraft.raid.victory", "胜利");
        add("event.raidcraft.raid.loss", "失败");

        // Raid titles go through addRaid, so their keys follow each raid type's registered id.
        addRaid(RaidTypes.RAID, "袭击", "袭击 - 胜利", "袭击 - 失败");
        addRaid(RaidTypes.ZOMBIE_SIEGE, "僵尸围城", "僵尸围城 - 胜利", "僵尸围城 - 失败");
    }

    private void addRaid(ResourceKey<RaidType> key, String event, String victory, String loss) {
        // toLanguageKey joins type, namespace, path and suffix; a location "raidscraft:siege"
        // would give "event.raidscraft.siege.raid", and the next two lines give "….raid.victory"
        // and "….raid.loss".
        add(key.location().toLanguageKey("event", "raid"), event);
        add(key.location().toLanguageKey("event", "raid.victory"), victory);
        add(key.location().toLanguageKey("event", "raid.loss"), loss);
    }

    private void addRaider(ResourceKey<RaiderType> key, String name) {
        // Gives "raider.<namespace>.<path>" with no suffix.
        add(key.location().toLanguageKey("raider"), name);
    }

    @Override
    protected void addTranslations() {
        // Any other locale adds no entries at all.
        if (locale.equals("zh_cn")) {
            zhCn();
        }
    }
}
