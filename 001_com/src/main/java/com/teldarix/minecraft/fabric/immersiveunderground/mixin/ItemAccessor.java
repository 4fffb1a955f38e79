/*
 * Mixin accessor that lets other code set the recipeRemainder field on class_1792 instances.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.mixin;

import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1792.class)
public interface ItemAccessor {

    /**
     * Mixin infers the target field from the setter's name.
     */
    @Accessor
    void setRecipeRemainder(class_1792 item);

}
