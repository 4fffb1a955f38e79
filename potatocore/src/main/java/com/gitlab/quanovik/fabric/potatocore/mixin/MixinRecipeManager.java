/*
 * Runs RecipeHelper.addTo at the head of method_20705, so every recorded recipe is evaluated into
 * the loading map before the manager's own code reads it, overwriting any JSON already there under
 * the same id.
 */
package com.gitlab.quanovik.fabric.potatocore.mixin;

import com.gitlab.quanovik.fabric.potatocore.data.RecipeHelper;

import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.class_1863;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1863.class)
public class MixinRecipeManager {
    @Inject(method = "method_20705", at = @At("HEAD"))
    private void add(Map<class_2960, JsonObject> loading, CallbackInfo info) {
        RecipeHelper.addTo(loading);
    }
}
