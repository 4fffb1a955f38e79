/*
 * Hooks the start of class_2370's get and getOrEmpty. Identifiers in the "unified", "u" or "c"
 * namespace whose path has an entry in Unified's table for this same registry resolve to the
 * stored object, and the normal lookup is cancelled. Every other identifier falls through to the
 * usual lookup unchanged.
 */
package com.gitlab.quanovik.fabric.unified.mixin;

import com.gitlab.quanovik.fabric.unified.Unified;

import java.util.Optional;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2370.class)
public class MixinRegistry {
    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Inject(method = "get(Lnet/minecraft/util/Identifier;)Ljava/lang/Object;", at = @At("HEAD"), cancellable = true)
    public void namespaceGet(class_2960 identifier, CallbackInfoReturnable infoReturnable) {
        // The double cast is the usual Mixin way to view the hooked class_2370 instance as a
        // class_2378. Passing false keeps Unified.get from querying the registry again inside its
        // own lookup.
        if (identifier != null && (identifier.method_12836().equals(Unified.Internals.NAMESPACE)
                || identifier.method_12836().equals(Unified.Internals.NAMESPACE_SHORT)
                || identifier.method_12836().equals(Unified.Internals.COTTON_NAMESPACE))
                && Unified.Internals.hasKey(identifier.method_12832(), (class_2378) (Object) this)) {
            infoReturnable.setReturnValue(
                    Unified.get(identifier.method_12832(), (class_2378) (Object) this, false));
        }
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Inject(method = "getOrEmpty(Lnet/minecraft/util/Identifier;)Ljava/util/Optional;", at = @At("HEAD"), cancellable = true)
    public void namespaceGetOrEmpty(class_2960 identifier, CallbackInfoReturnable infoReturnable) {
        if (identifier != null && (identifier.method_12836().equals(Unified.Internals.NAMESPACE)
                || identifier.method_12836().equals(Unified.Internals.NAMESPACE_SHORT)
                || identifier.method_12836().equals(Unified.Internals.COTTON_NAMESPACE))
                && Unified.Internals.hasKey(identifier.method_12832(), (class_2378) (Object) this)) {
            // A stored null becomes an empty Optional rather than a null return.
            infoReturnable.setReturnValue(
                    Optional.ofNullable(Unified.get(identifier.method_12832(), (class_2378) (Object) this, false)));
        }
    }
}
