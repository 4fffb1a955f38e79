/*
 * Checks the recipe JSON present after Game.start by rendering each recipe as one line, with
 * namespaces stripped, and comparing it with the expected text. It also checks one fuel time and
 * the c:rock item tag.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import com.google.gson.JsonElement
import com.teldarix.minecraft.fabric.immersiveunderground.item.ModItems
import net.fabricmc.fabric.api.registry.FuelRegistry
import net.minecraft.class_2960
import net.minecraft.class_3489
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import stubs.Game

class RecipesTest {
    init {
        Game.start()
    }

    /**
     * The eight rock types that have chunks; stone's block is cobblestone.
     */
    private val types = listOf("stone", "granite", "diorite", "andesite", "netherrack", "end_stone", "sandstone", "red_sandstone")

    /**
     * An ingredient prints as its item id, or as # and its tag id, so {"tag":"c:rock"} gives
     * #c:rock.
     */
    private fun name(ingredient: JsonElement) = ingredient.asJsonObject.let { it["item"]?.asString ?: "#" + it["tag"].asString }

    /** A loaded recipe as "type: ingredients -> count result", a shaped one by its rows, with no minecraft: or mod ids. */
    private fun recipe(path: String): String {
        // getValue throws when no recipe is stored under the mod's id and the path, failing the
        // test.
        val json = Game.recipes.recipes.getValue(class_2960(IUG.MODID, path))
        val input = when {
            // A shaped recipe prints its rows joined by /, each key character as its ingredient
            // and each space as _. Rows " X" and "Y " with X an iron ingot and Y a stick give _
            // iron_ingot / stick _.
            json.has("pattern") -> json["pattern"].asJsonArray.joinToString(" / ") { row ->
                row.asString.map { if (it == ' ') "_" else name(json["key"].asJsonObject[it.toString()]) }.joinToString(" ")
            }
            json.has("ingredients") -> json["ingredients"].asJsonArray.joinToString(" + ") { name(it) }
            else -> name(json["ingredient"])
        }
        val result = json["result"]
        // Crafting results are objects with a count; other recipes give a bare result id with any
        // count beside it, and cooking recipes have none, so they print 1.
        val output = if (result.isJsonObject) "${result.asJsonObject["count"].asInt} ${result.asJsonObject["item"].asString}"
            else "${json["count"]?.asInt ?: 1} ${result.asString}"
        // experience is read as a Float, so 0.05 prints as 0.05 and 1 as 1.0.
        val cooking = json["experience"]?.let { " (${it.asFloat} xp, ${json["cookingtime"].asInt} ticks)" } ?: ""
        // Namespaces go last, so #minecraft:wool shows as #wool while #c:rock keeps its c.
        return "${json["type"].asString}: $input -> $output$cooking".replace("minecraft:", "").replace("${IUG.MODID}:", "")
    }

    /**
     * Three rows of three of one item, as a 3x3 compacting recipe prints.
     */
    private fun grid(item: String) = List(3) { "$item $item $item" }.joinToString(" / ")

    @Test
    fun `crafting recipes take their ingredients to their results`() {
        assertEquals("crafting_shaped: _ iron_ingot / stick _ -> 1 tool_chisel", recipe("make_chisel"))
        assertEquals("crafting_shaped: leather / #wool / iron_nugget -> 1 tool_polish_cloth", recipe("make_polish_cloth"))
        assertEquals("crafting_shapeless: flint + #c:rock -> 1 tool_lame_flint", recipe("lame_flint"))
        for (type in types) {
            val block = if (type == "stone") "cobblestone" else type
            assertEquals("crafting_shaped: chunk_$type chunk_$type / chunk_$type chunk_$type -> 1 $block", recipe("chunk_to_block_$type"))
        }
        for (ore in listOf("iron", "gold")) {
            assertEquals("crafting_shaped: ${grid("ore_${ore}_small")} -> 1 ore_${ore}_medium", recipe("small_to_medium_$ore"))
            assertEquals("crafting_shaped: ${grid("ore_${ore}_medium")} -> 1 ore_${ore}_large", recipe("medium_to_large_$ore"))
        }
        // Nine tiny coal make one coal, and one coal gives nine back.
        assertEquals("crafting_shaped: ${grid("gem_tiny_coal")} -> 1 coal", recipe("nugget_to_large_coal"))
        assertEquals("crafting_shapeless: coal -> 9 gem_tiny_coal", recipe("large_to_nugget_coal"))
        assertEquals("crafting_shapeless: ore_coal_medium + tool_chisel -> 1 gem_tiny_coal", recipe("chisel_coal_small"))
        assertEquals("crafting_shapeless: ore_coal_large + tool_chisel -> 1 coal", recipe("chisel_coal"))
        for (gem in listOf("diamond", "emerald")) {
            assertEquals("crafting_shapeless: ore_${gem}_large + tool_chisel -> 1 gem_$gem", recipe("chisel_$gem"))
            assertEquals("crafting_shapeless: gem_$gem + tool_polish_cloth -> 1 $gem", recipe("polish_$gem"))
        }
    }

    @Test
    fun `stonecutting a block gives four chunks`() {
        for (type in types) {
            val block = if (type == "stone") "cobblestone" else type
            assertEquals("stonecutting: $block -> 4 chunk_$type", recipe("block_to_chunk_$type"))
        }
        // Stone itself also cuts to stone chunks, under its own id beside the cobblestone one.
        assertEquals("stonecutting: stone -> 4 chunk_stone", recipe("block_to_chunk_stone_notcobble"))
    }

    @Test
    fun `ore chunks smelt and blast to nuggets and ingots`() {
        for (ore in listOf("iron", "gold")) {
            // Each smelting recipe has a blasting twin at half the time: 50 and 25 ticks for a
            // medium chunk, 200 and 100 for a large one.
            assertEquals("smelting: ore_${ore}_medium -> 1 ${ore}_nugget (0.05 xp, 50 ticks)", recipe("ore_chunk_${ore}_to_nugget_smelting"))
            assertEquals("blasting: ore_${ore}_medium -> 1 ${ore}_nugget (0.05 xp, 25 ticks)", recipe("ore_chunk_${ore}_to_nugget_blasting"))
            assertEquals("smelting: ore_${ore}_large -> 1 ${ore}_ingot (1.0 xp, 200 ticks)", recipe("ore_chunk_${ore}_to_ingot_smelting"))
            assertEquals("blasting: ore_${ore}_large -> 1 ${ore}_ingot (1.0 xp, 100 ticks)", recipe("ore_chunk_${ore}_to_ingot_blasting"))
        }
    }

    @Test
    fun `the tiny coal burns 175 ticks`() {
        assertEquals(175, FuelRegistry.INSTANCE.get(ModItems.Gem.COAL))
    }

    @Test
    fun `the rock tag holds the eight rocks`() {
        // c:rock is looked up in the item tag container; equality with a set means the tag holds
        // those eight items and nothing else.
        val rock = class_3489.method_15106().method_15193(class_2960("c", "rock"))
        with(ModItems.Rock) {
            assertEquals(setOf(STONE, GRANITE, DIORITE, ANDESITE, NETHERRACK, END_STONE, SANDSTONE, RED_SANDSTONE), rock.values)
        }
    }
}
