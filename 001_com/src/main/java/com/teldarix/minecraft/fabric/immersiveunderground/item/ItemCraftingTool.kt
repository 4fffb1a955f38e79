/*
 * Item configured with ModItems.TAB and 1, which passes itself to ModItems.recursiveRemainder
 * during construction.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.item

import net.minecraft.class_1792

class ItemCraftingTool: class_1792(
    class_1792.class_1793()
        .method_7892(ModItems.TAB)
        .method_7889(1)
) {
    init {
        ModItems.recursiveRemainder(this)
    }
}
