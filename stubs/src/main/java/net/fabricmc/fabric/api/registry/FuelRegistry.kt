// Stand-in of Fabric API's fuel registry: burn times in ticks, read by the host's furnace.
package net.fabricmc.fabric.api.registry

import net.minecraft.class_1935

class FuelRegistry {
    private val fuels = mutableListOf<Pair<class_1935, Int>>()

    fun add(item: class_1935, time: Int) { fuels += item to time }

    /** Each fuel's item is read when asked, so a wrapper answers with the item it stands for now. */
    fun get(item: class_1935) = fuels.lastOrNull { it.first.method_8389() === item.method_8389() }?.second

    companion object {
        val INSTANCE = FuelRegistry()
    }
}
