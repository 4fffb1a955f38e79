/*
 * Fabric mod entry point: onInitialize logs a debug line, runs ModItems.init and then registers
 * the block-use listener.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import com.gitlab.quanovik.fabric.potatocore.util.Util
import com.gitlab.quanovik.fabric.potatocore.util.getLogger
import com.teldarix.minecraft.fabric.immersiveunderground.item.ModItems

import net.fabricmc.api.ModInitializer

import org.apache.logging.log4j.core.Logger

object IUG: ModInitializer {
    override fun onInitialize() {
        logger.debug("Initializing items")
        ModItems.init()
        HandleBlockPlaced.register()
    }

    val MODID = "immersiveunderground"
    /**
     * Initialized with the object itself, so it is ready before onInitialize logs through it.
     */
    val logger: Logger = Util.getLogger("ImmersiveUnderground")
}
