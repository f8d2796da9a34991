/*
 * Overrides the result of the game's damage-after-armor calculation. The injection runs at return
 * and sets a new return value. That value is recomputed from armor and toughness whose amounts
 * above 20 and 12 are scaled by the config percentages. Config is read on every call.
 */
package com.solletor.armorunlocked.mixin;

import com.solletor.armorunlocked.Config;

import net.minecraft.world.damagesource.CombatRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(CombatRules.class)
public class CombatRulesMixin {
    /**
     * CAPTURE_FAILSOFT makes Mixin skip this injector rather than fail if the captured local
     * cannot be matched.
     */
    @Inject(method = "getDamageAfterAbsorb(FFF)F", at = @At("RETURN"), cancellable = true, locals = LocalCapture.CAPTURE_FAILSOFT)
    private static void getDamageAfterAbsorb(float damage, float totalArmor, float toughnessAttribute, CallbackInfoReturnable<Float> callbackInfo, float capturedValue) {
        float armorUse = Config.ARMOR_USEFULNESS.get().floatValue();
        float toughUse = Config.TOUGHNESS_USEFULNESS.get().floatValue();
        boolean exponential = Config.EXPONENTIAL.get();

        float overArmor = totalArmor;
        float overTough = toughnessAttribute;

        // For example, 30 armor at 50% becomes 20+10*0.5=25 when linear, or 20+10^0.5≈23.16 when
        // exponential.
        if (overArmor > 20.0f) {
            overArmor = overArmor - 20.0f;

            if (exponential) {
                overArmor = (float) Math.pow(overArmor, armorUse / 100.0f);
            } else {
                overArmor = overArmor * (armorUse / 100.0f);
            }

            totalArmor = 20.0f + overArmor;
        }

        // The same scaling with a threshold of 12, e.g. 16 toughness at 50% linear becomes
        // 12+4*0.5=14.
        if (overTough > 12.0F) {
            overTough = overTough - 12;

            if (exponential) {
                overTough = (float) Math.pow(overTough, toughUse / 100.0f);
            } else {
                overTough = overTough * (toughUse / 100.0f);
            }

            toughnessAttribute = 12.0f + overTough;
        }

        // For example, with damage 10, armor 25 and toughness 12: max(5, 25-40/20=23)=23,
        // min(25,23)=23, reduction 23/25=0.92, and the returned damage is 0.8.
        float maxVal = Math.max(totalArmor / 5.0F, totalArmor - 4.0F * damage / (toughnessAttribute + 8.0F));
        float minVal = Math.min(Math.max(20.0f, totalArmor), maxVal);
        float reduction = minVal / Math.max(totalArmor, 25.0f);
        float finalDamage = damage * (1.0F - reduction);
        callbackInfo.setReturnValue(finalDamage);
    }
}
