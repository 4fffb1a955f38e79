package com.gitlab.quanovik.fabric.potatocore

import net.minecraft.class_2378
import net.minecraft.class_2960

object RegistryProfile {
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * Registers each object named in the block at once, under modid:prefix + name + suffix.
     */
    fun <T> register(registry: class_2378<T>, modid: String, prefix: String, suffix: String = "", block: Profile<T>.() -> Unit) =
        Profile(registry, modid, prefix, suffix).block()

    /**
     * The listener runs once, after every mod's main entrypoint and before the first data load.
     */
    fun addRegisteredListener(listener: () -> Unit) {
        listeners += listener
    }

    @JvmStatic
    fun runRegisteredListeners() {
        val pending = listeners.toList()
        listeners.clear()
        pending.forEach { it() }
    }

    class Profile<T>(private val registry: class_2378<T>, private val modid: String, private val prefix: String, private val suffix: String) {
        fun named(obj: T, name: String) = class_2378.method_10230(registry, class_2960(modid, prefix + name + suffix), obj)
    }
}
