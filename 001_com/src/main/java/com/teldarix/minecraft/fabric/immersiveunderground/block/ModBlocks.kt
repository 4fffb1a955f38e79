/*
 * Holds block definitions; init is empty, so calling it only loads this object, and the nested
 * LookAlike object builds STONE on its own first access.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.block

import net.minecraft.class_2248
import net.minecraft.class_3614
import net.minecraft.class_3620

object ModBlocks {
    fun init() {
    }

    object LookAlike {
        val STONE = class_2248(
            class_2248.class_2251.method_9639(class_3614.field_15914, class_3620.field_16023)
                .method_9629(1.5f, 6f)
        )
    }
}
