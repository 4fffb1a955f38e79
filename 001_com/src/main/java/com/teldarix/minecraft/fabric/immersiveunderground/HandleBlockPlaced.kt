/*
 * Hooks Fabric's UseBlockCallback to print a console line when the player's item for the used hand
 * matches one fixed block's item; registration goes through the companion, and the same result is
 * returned whatever the check finds.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_2246
import net.minecraft.class_3965

class HandleBlockPlaced: UseBlockCallback {
    override fun interact(player: class_1657?, world: class_1937?, hand: class_1268?, hitResult: class_3965?): class_1269 {
        if (player?.method_5998(hand)?.method_7909() == class_2246.field_10340.method_8389()){
            println("It's a stone!")
        }

        return class_1269.field_5811
    }

    companion object {
        fun register(){
            UseBlockCallback.EVENT.register(HandleBlockPlaced())
        }
    }
}
