// Stand-in for Minecraft's combat rules, with the vanilla damage formula.
package net.minecraft.world.damagesource;

public class CombatRules {
    public static float getDamageAfterAbsorb(float damage, float totalArmor, float toughnessAttribute) {
        float armor = Math.max(totalArmor / 5.0F, totalArmor - 4.0F * damage / (toughnessAttribute + 8.0F));
        return damage * (1.0F - Math.min(20.0F, armor) / 25.0F);
    }
}
