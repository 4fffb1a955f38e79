/*
 * Checks the state after Game.start: one block-use handler, the mod's items and shared names, the
 * tab icon and remainders. The companion adds a listener before the start. Each time it runs, it
 * records whether a use-block listener was registered and no recipes were loaded yet. The last
 * test loads data and reads that record.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import com.gitlab.quanovik.fabric.potatocore.RegistryProfile
import com.teldarix.minecraft.fabric.immersiveunderground.item.ModItems
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.class_1802
import net.minecraft.class_2378
import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import stubs.Game

class StartTest {
    companion object {
        /** For each run of a listener registered before the start: had the entrypoints run, and no data loaded yet? */
        val listenerRuns = mutableListOf<Boolean>()

        init {
            // RegistryProfile clears its pending list before running it, so this listener runs at
            // the first data load only.
            RegistryProfile.addRegisteredListener {
                listenerRuns += UseBlockCallback.EVENT.listeners.isNotEmpty() && Game.recipes.recipes.isEmpty()
            }
            Game.start()
        }
    }

    private val items = class_2378.field_11142

    @Test
    fun `the game start runs IUG once, which registers the 24 items in the tab`() {
        // A second run of the mod's entrypoint would register a second HandleBlockPlaced.
        assertEquals(1, UseBlockCallback.EVENT.listeners.count { it is HandleBlockPlaced })
        val names = ("chunk_stone chunk_granite chunk_diorite chunk_andesite chunk_netherrack chunk_end_stone chunk_sandstone " +
            "chunk_red_sandstone ore_iron_small ore_gold_small ore_coal_medium ore_iron_medium ore_gold_medium ore_coal_large " +
            "ore_iron_large ore_gold_large ore_diamond_large ore_emerald_large gem_diamond gem_emerald gem_tiny_coal " +
            "tool_polish_cloth tool_chisel tool_lame_flint").split(" ")
        // A list compare, so the mod's 24 items must be registered in exactly this order, with no
        // others under its namespace.
        assertEquals(names.map { class_2960(IUG.MODID, it) }, items.entries.keys.filter { it.namespace == IUG.MODID })
        for (name in names) assertSame(ModItems.TAB, items.method_10223(class_2960(IUG.MODID, name))!!.group)
    }

    @Test
    fun `each unified item is offered under its shared name`() {
        val shared = mapOf(
            "rock_stone" to ModItems.Rock.STONE, "rock_andesite" to ModItems.Rock.ANDESITE,
            "rock_diorite" to ModItems.Rock.DIORITE, "rock_granite" to ModItems.Rock.GRANITE,
            "rock_sandstone" to ModItems.Rock.SANDSTONE, "rock_red_sandstone" to ModItems.Rock.RED_SANDSTONE,
            "rock_netherrack" to ModItems.Rock.NETHERRACK, "rock_end_stone" to ModItems.Rock.END_STONE,
            "ore_chunk_coal" to ModItems.Ore.COAL_L, "ore_chunk_iron" to ModItems.Ore.IRON_L,
            "ore_chunk_gold" to ModItems.Ore.GOLD_L, "ore_chunk_diamond" to ModItems.Ore.DIAMOND,
            "ore_chunk_emerald" to ModItems.Ore.EMERALD, "nugget_coal" to ModItems.Gem.COAL,
            "gem_diamond_rough" to ModItems.Gem.DIAMOND, "gem_emerald_rough" to ModItems.Gem.EMERALD,
            "tool_chisel" to ModItems.Tool.CHISEL)
        // Each lookup in the unified namespace must give the very object the field holds; the name
        // labels a failure.
        for ((name, item) in shared) assertSame(item, items.method_10223(class_2960("unified", name)), name)
    }

    @Test
    fun `the tab icon is whatever the chisel is when the icon is asked for`() {
        // The icon is asked of the tab's supplier at each call, so the supplier must read CHISEL
        // then rather than keep the item it first saw.
        assertSame(ModItems.Tool.CHISEL, ModItems.TAB.icon().method_7909())
        val chisel = ModItems.Tool.CHISEL
        ModItems.Tool.CHISEL = class_1802.field_8600
        try {
            assertSame(class_1802.field_8600, ModItems.TAB.icon().method_7909())
        } finally {
            // Restored because ModItems is shared by every test in the run.
            ModItems.Tool.CHISEL = chisel
        }
    }

    @Test
    fun `the crafting tools are their own recipe remainder, the lame flint has none`() {
        // An item that is its own remainder stays in the grid after crafting, so crafting with it
        // hands the tool back.
        assertSame(ModItems.Tool.CHISEL, ModItems.Tool.CHISEL.method_7858())
        assertSame(ModItems.Tool.POLISH_CLOTH, ModItems.Tool.POLISH_CLOTH.method_7858())
        assertNull(ModItems.Tool.LAME_FLINT.method_7858())
    }

    @Test
    fun `registered listeners run once, after the entrypoints and before the first data load`() {
        // Whether or not Game.start already loaded data, one entry is expected: the pending list
        // is cleared before its listeners run.
        Game.loadData()
        assertEquals(listOf(true), listenerRuns)
    }
}
