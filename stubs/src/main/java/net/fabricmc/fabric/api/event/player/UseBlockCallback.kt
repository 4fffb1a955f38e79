// Stand-in of Fabric API's use-block event: the invoker asks each listener in turn and answers the first result
// that is not PASS, else PASS.
package net.fabricmc.fabric.api.event.player

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1937
import net.minecraft.class_3965

fun interface UseBlockCallback {
    fun interact(player: class_1657?, world: class_1937?, hand: class_1268?, hitResult: class_3965?): class_1269

    class Event {
        val listeners = mutableListOf<UseBlockCallback>()

        fun register(listener: UseBlockCallback) { listeners += listener }

        fun invoker() = UseBlockCallback { player, world, hand, hitResult ->
            listeners.asSequence().map { it.interact(player, world, hand, hitResult) }
                .firstOrNull { it != class_1269.field_5811 } ?: class_1269.field_5811
        }
    }

    companion object {
        @JvmField val EVENT = Event()
    }
}
