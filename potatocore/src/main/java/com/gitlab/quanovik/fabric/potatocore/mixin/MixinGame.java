package com.gitlab.quanovik.fabric.potatocore.mixin;

import com.gitlab.quanovik.fabric.potatocore.RegistryProfile;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stubs.Game;

/**
 * The host's data load comes after every mod's main entrypoint: the registered listeners run just before it.
 */
@Mixin(Game.class)
public class MixinGame {
    @Inject(method = "loadData", at = @At("HEAD"))
    private void runRegisteredListeners(CallbackInfo info) {
        RegistryProfile.runRegisteredListeners();
    }
}
