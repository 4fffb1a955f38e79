/*
 * Checks the loot tables present after Game.start by printing each pool as text and comparing
 * whole lists, so a change in pool order, roll range or entry weight fails the test.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import stubs.Game

class LootTest {
    init {
        Game.start()
    }

    /**
     * Printed form of one alternative entry over six weighted ore chunks; several pools end with
     * it, so the expectations splice it in.
     */
    private val randomOres = "first of [ore_coal_medium (weight 150) | ore_coal_large (weight 100) | ore_iron_small (weight 110) | " +
        "ore_iron_medium (weight 60) | ore_gold_small (weight 85) | ore_gold_medium (weight 45)]"

    /** Each pool of a loaded table, as the host prints it, with no ids of the mod's. */
    private fun pools(id: String) = Game.loot.tables.getValue(class_2960(id)).pools.map { "$it".replace("${IUG.MODID}:", "") }

    /**
     * Each replaced vanilla table has one constant roll. It gives the block itself when the tool
     * has silk touch at level 1 or more, else a table of the mod's id. pools() strips that prefix,
     * while minecraft: stays.
     */
    private fun assertReplaced(block: String) =
        assertEquals(listOf("1 rolls: first of [minecraft:$block if the tool has minecraft:silk_touch 1.. | table blocks/$block]"), pools("minecraft:blocks/$block"))

    @Test
    fun `rock blocks drop their chunks, and some the random ores, unless mined with silk touch`() {
        for (type in listOf("stone", "cobblestone", "andesite", "granite", "diorite", "sandstone", "red_sandstone", "netherrack", "end_stone")) {
            assertReplaced(type)
            // Cobblestone drops stone chunks.
            val chunk = if (type == "cobblestone") "chunk_stone" else "chunk_$type"
            // Only these four types add the random ores, as a second entry after the chunk in the
            // second pool.
            val extra = if (type in listOf("stone", "andesite", "granite", "diorite")) ", $randomOres" else ""
            assertEquals(listOf("0.0-2.5 rolls: $chunk", "0.0-3.5 rolls: $chunk$extra"), pools("${IUG.MODID}:blocks/$type"))
        }
    }

    @Test
    fun `coal, iron and gold ores drop one large chunk, the sizes table and the random ores`() {
        for (ore in listOf("coal", "iron", "gold")) {
            assertReplaced("${ore}_ore")
            assertEquals(listOf("1 rolls: ore_${ore}_large", "0.0-1.75 rolls: table blocks/ores_$ore", "0.0-2.0 rolls: $randomOres"),
                pools("${IUG.MODID}:blocks/${ore}_ore"))
            // Coal has no small chunk, so its sizes table has one pool.
            val small = if (ore == "coal") listOf() else listOf("0.0-3.1 rolls: ore_${ore}_small")
            assertEquals(listOf("0.0-2.1 rolls: ore_${ore}_medium") + small, pools("${IUG.MODID}:blocks/ores_$ore"))
        }
    }

    @Test
    fun `diamond and emerald ores drop one large chunk and the random ores`() {
        for (ore in listOf("diamond", "emerald")) {
            assertReplaced("${ore}_ore")
            assertEquals(listOf("1 rolls: ore_${ore}_large", "0.0-3.5 rolls: $randomOres"), pools("${IUG.MODID}:blocks/${ore}_ore"))
        }
    }
}
