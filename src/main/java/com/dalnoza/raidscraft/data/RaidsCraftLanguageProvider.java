/*
 * Generates a language file for one locale, given to the constructor. addTranslations fills
 * entries only for zh_cn; any other locale gets no entries from this class. The entries cover
 * config labels, command feedback, the accomplice advancement, general victory and loss strings,
 * and a name plus victory and loss titles for each of the two raid types.
 */
package com.dalnoza.raidscraft.data;

import com.dalnoza.raidscraft.RaidsCraft;
import com.dalnoza.raidscraft.raid.RaidType;
import com.dalnoza.raidscraft.raid.RaidTypes;
import com.dalnoza.raidscraft.raid.RaiderType;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class RaidsCraftLanguageProvider extends LanguageProvider {
    private final String locale;

    public RaidsCraftLanguageProvider(PackOutput output, String locale) {
        super(output, RaidsCraft.MODID, locale);
        this.locale = locale;
    }

    private void zhCn() {
        add("raidscraft.configuration.disable_vanilla_raid", "关闭原版袭击");
        add("raidscraft.configuration.disable_vanilla_patrol", "关闭原版巡逻队");
        add("commands.raidscraft.raider.spawn.success", "成功生成：%s");
        // The %s placeholders are filled in order by the arguments of the matching translatable
        // component.
        add("commands.raidscraft._wave.stop.success", "已终止波次：%s");
        add("commands.raidscraft.glow.success.multiple", "已使%s个袭击者发光");
        add("commands.raidscraft.glow.success.single", "已使%s发光");
        add("commands.raidscraft.raid.check.raid_health", "袭击当前血量：%s");
        add("commands.raidscraft.raid.check.raiders", "存活袭击者数量：%s");
        add("commands.raidscraft.raid.check.level", "袭击之兆等级：%s");
        add("commands.raidscraft.raid.check.wave", "波次：%s");
        add("commands.raidscraft.raid.check.bonus_wave", "额外波次：%s");
        add("commands.raidscraft.stop.success", "终止了在%s的袭击");
        add("commands.raidscraft.raid_not_found.error", "在%s未找到袭击");
        // This key takes two arguments, the place first and then the raid, in that order.
        add("commands.raidscraft.raid.start.success", "成功在%s创建%s");
        add("commands.raidscraft.raid.start.failed", "创建%s失败");
        add("advancements.raidscraft.accomplice.title", "共犯");
        add("advancements.raidscraft.accomplice.description", "在一场袭击中杀死了村民");

        // Generic victory and loss strings that do not depend on the raid type.
        add("event.raidscraft.raid.victory", "胜利");
        add("event.raidscraft.raid.loss", "失败");

        // The victory and loss titles here are per raid type, next to the generic ones above.
        addRaid(RaidTypes.RAID, "袭击", "袭击 - 胜利", "袭击 - 失败");
        addRaid(RaidTypes.ZOMBIE_SIEGE, "僵尸围城", "僵尸围城 - 胜利", "僵尸围城 - 失败");
    }

    /**
     * Keys come from the raid type's location: for a key named mymod:siege, toLanguageKey("event",
     * "raid") gives event.mymod.siege.raid, and the other two end in raid.victory and raid.loss.
     */
    private void addRaid(ResourceKey<RaidType> key, String name, String victory, String loss) {
        add(key.location().toLanguageKey("event", "raid"), name);
        add(key.location().toLanguageKey("event", "raid.victory"), victory);
        add(key.location().toLanguageKey("event", "raid.loss"), loss);
    }

    private void addRaider(ResourceKey<RaiderType> key, String name) {
        add(key.location().toLanguageKey("raider"), name);
    }

    @Override
    protected void addTranslations() {
        // Exact, case-sensitive match; "zh_CN" would add nothing.
        if (locale.equals("zh_cn")) {
            zhCn();
        }
    }
}
