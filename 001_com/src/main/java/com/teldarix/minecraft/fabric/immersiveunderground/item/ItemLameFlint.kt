/*
 * Item extending class_1786 whose use-on-block override runs the parent's behaviour only on a
 * random roll, otherwise playing a sound and costing the held stack 1.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.item

import kotlin.random.Random

import net.minecraft.class_1269
import net.minecraft.class_1786
import net.minecraft.class_1792
import net.minecraft.class_1838
import net.minecraft.class_3417
import net.minecraft.class_3419

class ItemLameFlint: class_1786(
    class_1792.class_1793()
        .method_7892(ModItems.TAB)
        .method_7895(32)
) {
    override fun method_7884(context: class_1838): class_1269 {
        val player = context.method_8036()
        val world = context.method_8045()

        if (player != null) {
            // Only one use in five actually lights; the rest just play the sound and wear the item
            if (Random.nextInt(5) == 0) return super.method_7884(context)
            // Pitch is nextFloat() in [0,1) times 0.4 plus 0.8, so between 0.8 and under 1.2.
            world.method_8396(
                player, player.method_5704(), class_3417.field_15145,
                class_3419.field_15245, 1.0f, field_8005.nextFloat() * 0.4f + 0.8f
            )
            context.method_8041().method_7956(1, player) { it.method_20236(context.method_20287()) }
        }

        // Reached on failed rolls and with no player, where nothing else happens.
        return class_1269.field_5812
    }
}
