/*
 * Checks that items unified first at HIGH priority displace the mod's own. Companion properties
 * initialize top to bottom, so the three rival items exist before the init block calls Game.start.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import com.gitlab.quanovik.fabric.unified.Unified
import com.teldarix.minecraft.fabric.immersiveunderground.item.ModItems
import net.fabricmc.fabric.api.registry.FuelRegistry
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_77
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import stubs.Game

/** Another mod has unified the chisel, the stone rock and the tiny coal at a higher priority before IUG runs. */
class RivalModTest {
    companion object {
        private fun rival(name: String, shared: String): class_1792 {
            val item = class_2378.method_10230(class_2378.field_11142, class_2960("rival", name), class_1792(class_1792.class_1793()))
            // unify answers the object stored under the shared name, which may not be item.
            return Unified.unify(item, shared, class_2378.field_11142, Unified.Priority.HIGH)
        }

        val chisel = rival("chisel", "tool_chisel")
        val rock = rival("rock", "rock_stone")
        val coal = rival("coal", "nugget_coal")

        init {
            Game.start()
        }
    }

    private val recipes = Game.recipes.recipes

    @Test
    fun `the fields, recipes and loot take the items that won`() {
        assertSame(chisel, ModItems.Tool.CHISEL)
        assertSame(rock, ModItems.Rock.STONE)
        assertSame(coal, ModItems.Gem.COAL)
        // Recipes built from or yielding the displaced items are absent: making the chisel, stone
        // chunks to cobblestone, and tiny coal to coal.
        assertFalse(class_2960(IUG.MODID, "make_chisel") in recipes)
        assertFalse(class_2960(IUG.MODID, "chunk_to_block_stone") in recipes)
        assertFalse(class_2960(IUG.MODID, "nugget_to_large_coal") in recipes)
        // The diamond recipe keeps its id but names rival:chisel as its tool ingredient.
        assertEquals("""[{"item":"immersiveunderground:ore_diamond_large"},{"item":"rival:chisel"}]""",
            recipes.getValue(class_2960(IUG.MODID, "chisel_diamond"))["ingredients"].toString())
        assertSame(rock, (Game.loot.tables.getValue(class_2960(IUG.MODID, "blocks/stone")).pools[0].entries[0] as class_77).item)
        // No fuel time resolves to the rival coal.
        assertNull(FuelRegistry.INSTANCE.get(coal))
    }
}
