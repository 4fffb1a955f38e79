/*
 * Runs LootTableHelper.addTo at the head of method_20712, so the built tables enter the map before
 * the manager's own code reads it. A REPLACE injection overwrites the loaded table, while a plain
 * table only fills a free id.
 */
package com.gitlab.quanovik.fabric.potatocore.mixin;

import com.gitlab.quanovik.fabric.potatocore.data.LootTableHelper;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_52;
import net.minecraft.class_60;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_60.class)
public class MixinLootManager {
    @Inject(method = "method_20712", at = @At("HEAD"))
    private void add(Map<class_2960, class_52> loading, CallbackInfo info) {
        LootTableHelper.addTo(loading);
    }
}
