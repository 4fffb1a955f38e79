/*
 * Registers this mod's rock chunks, ore pieces, rough gems and tools, lets Unified swap many of
 * them for a shared item, then adds crafting, stonecutting, smelting and fuel entries and builds
 * loot tables that replace several minecraft block tables. init() is the entry point. It registers
 * the items held in the nested Rock, Ore, Gem and Tool objects, reassigns their var fields to
 * whatever Unified.unify returns, and defers recipes() and loot() to a RegistryProfile listener.
 * Both of those read the fields when they run, so they see the unified items. Several recipes are
 * added only when Unified.containsSpecific reports this mod's own id.
 */
package com.teldarix.minecraft.fabric.immersiveunderground.item

import com.gitlab.quanovik.fabric.potatocore.RegistryProfile
import com.gitlab.quanovik.fabric.potatocore.data.LootTableHelper
import com.gitlab.quanovik.fabric.potatocore.data.RecipeHelper
import com.gitlab.quanovik.fabric.unified.Unified
import com.teldarix.minecraft.fabric.immersiveunderground.IUG
import com.teldarix.minecraft.fabric.immersiveunderground.mixin.ItemAccessor

import net.fabricmc.fabric.api.client.itemgroup.FabricItemGroupBuilder
import net.fabricmc.fabric.api.registry.FuelRegistry
import net.minecraft.class_1761
import net.minecraft.class_173
import net.minecraft.class_2035
import net.minecraft.class_2073
import net.minecraft.class_2096
import net.minecraft.class_223
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1893
import net.minecraft.class_1935
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3489
import net.minecraft.class_44
import net.minecraft.class_61
import net.minecraft.class_65
import net.minecraft.class_79
import net.minecraft.class_83

object ModItems {
    /**
     * Item group for the mod. The icon lambda reads Tool.CHISEL only when it is called, so it
     * shows whichever item the field holds then, including a replacement assigned by unify in
     * init().
     */
    val TAB: class_1761 = FabricItemGroupBuilder.create(
        class_2960(IUG.MODID, "tab"))
        .icon { class_1799(Tool.CHISEL) }
        .build()

    /**
     * Sets the item's recipe remainder to the item itself through the ItemAccessor mixin, so a
     * recipe using it leaves the same item behind. It returns its argument so it can wrap a
     * constructor call inline.
     */
    fun recursiveRemainder(item: class_1792): class_1792 {
        (item as ItemAccessor).setRecipeRemainder(item)
        return item
    }

    fun init() {
        // Each block registers its names under the given prefix and optional suffix. The ids
        // checked later with containsSpecific are built the same way: "chunk_" + "stone" gives
        // chunk_stone, and "ore_" + "iron" + "_large" gives ore_iron_large. Renaming an item here
        // therefore needs the matching string changed in recipes().
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "chunk_") {
            named(Rock.STONE, "stone")
            named(Rock.GRANITE, "granite")
            named(Rock.DIORITE, "diorite")
            named(Rock.ANDESITE, "andesite")
            named(Rock.NETHERRACK, "netherrack")
            named(Rock.END_STONE, "end_stone")
            named(Rock.SANDSTONE, "sandstone")
            named(Rock.RED_SANDSTONE, "red_sandstone")
        }
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "ore_", "_small") {
            named(Ore.IRON_S, "iron")
            named(Ore.GOLD_S, "gold")
        }
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "ore_", "_medium") {
            named(Ore.COAL_M, "coal")
            named(Ore.IRON_M, "iron")
            named(Ore.GOLD_M, "gold")
        }
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "ore_", "_large") {
            named(Ore.COAL_L, "coal")
            named(Ore.IRON_L, "iron")
            named(Ore.GOLD_L, "gold")
            named(Ore.DIAMOND, "diamond")
            named(Ore.EMERALD, "emerald")
        }
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "gem_") {
            named(Gem.DIAMOND, "diamond")
            named(Gem.EMERALD, "emerald")
            named(Gem.COAL, "tiny_coal")
        }
        RegistryProfile.register(class_2378.field_11142, IUG.MODID, "tool_") {
            named(Tool.POLISH_CLOTH, "polish_cloth")
            named(Tool.CHISEL, "chisel")
            named(Tool.LAME_FLINT, "lame_flint")
        }

        // Each field is reassigned to the item unify returns for the given shared name. This must
        // follow the register blocks above and come before recipes() and loot(), which capture the
        // fields when they run. Only var fields take part; val ores such as IRON_S and COAL_M keep
        // this mod's own items.
        Rock.STONE = Unified.unify(Rock.STONE, "rock_stone", class_2378.field_11142)
        Rock.ANDESITE = Unified.unify(Rock.ANDESITE, "rock_andesite", class_2378.field_11142)
        Rock.DIORITE = Unified.unify(Rock.DIORITE, "rock_diorite", class_2378.field_11142)
        Rock.GRANITE = Unified.unify(Rock.GRANITE, "rock_granite", class_2378.field_11142)
        Rock.SANDSTONE = Unified.unify(Rock.SANDSTONE, "rock_sandstone", class_2378.field_11142)
        Rock.RED_SANDSTONE = Unified.unify(Rock.RED_SANDSTONE, "rock_red_sandstone", class_2378.field_11142)
        Rock.NETHERRACK = Unified.unify(Rock.NETHERRACK, "rock_netherrack", class_2378.field_11142)
        Rock.END_STONE = Unified.unify(Rock.END_STONE, "rock_end_stone", class_2378.field_11142)

        Ore.COAL_L = Unified.unify(Ore.COAL_L, "ore_chunk_coal", class_2378.field_11142)
        Ore.IRON_L = Unified.unify(Ore.IRON_L, "ore_chunk_iron", class_2378.field_11142)
        Ore.GOLD_L = Unified.unify(Ore.GOLD_L, "ore_chunk_gold", class_2378.field_11142)
        Ore.DIAMOND = Unified.unify(Ore.DIAMOND, "ore_chunk_diamond", class_2378.field_11142)
        Ore.EMERALD = Unified.unify(Ore.EMERALD, "ore_chunk_emerald", class_2378.field_11142)

        Gem.COAL = Unified.unify(Gem.COAL, "nugget_coal", class_2378.field_11142)
        Gem.DIAMOND = Unified.unify(Gem.DIAMOND, "gem_diamond_rough", class_2378.field_11142)
        Gem.EMERALD = Unified.unify(Gem.EMERALD, "gem_emerald_rough", class_2378.field_11142)

        Tool.CHISEL = Unified.unify(Tool.CHISEL, "tool_chisel", class_2378.field_11142)

        // Recipes and loot are built inside the listener rather than here, so they run after
        // registration and after the unify reassignments above.
        RegistryProfile.addRegisteredListener {
            recipes()
            loot()
        }
    }

    fun recipes() {
        // The chisel recipe is added only when containsSpecific reports this mod's tool_chisel id,
        // which matches the "tool_" prefix registration. The pattern " #" over "/ " places '#' top
        // right and '/' bottom left.
        if (Unified.containsSpecific(class_2960(IUG.MODID, "tool_chisel"), class_2378.field_11142)) {
            RecipeHelper.addShapedEval(class_2960(IUG.MODID, "make_chisel"), class_1799(Tool.CHISEL), mapOf(
                    '/' to class_1802.field_8600,
                    '#' to class_1802.field_8620
            ), arrayOf(
                    " #",
                    "/ "
            ))
        }
        // This overload maps each pattern character through a lambda and returns null for any
        // other character. The three one-character rows stack L above # above N in a single
        // column.
        RecipeHelper.addShapedEval(class_2960(IUG.MODID, "make_polish_cloth"), class_1799(Tool.POLISH_CLOTH), {
            when (it) {
                '#' -> class_3489.field_15544
                'L' -> class_1802.field_8745
                'N' -> class_1802.field_8675
                else -> null
            }
        }, arrayOf(
                "L",
                "#",
                "N"
        ))
        // The ingredient array is built inside the lambda, so the c:rock lookup through class_3489
        // runs when RecipeHelper invokes it, not when recipes() runs.
        RecipeHelper.addShapelessEval(class_2960(IUG.MODID, "lame_flint"), class_1799(Tool.LAME_FLINT), {
            arrayOf(
                    class_1802.field_8145,
                    class_3489.method_15106().method_15193(class_2960("c", "rock"))
            )
        })

        // Each entry pairs a chunk name with (chunk item, block item). The name forms both the
        // containsSpecific id and the two recipe ids.
        for ((type, pair) in listOf(
                "stone" to (Rock.STONE to class_1802.field_8724),
                "granite" to (Rock.GRANITE to class_1802.field_8532),
                "diorite" to (Rock.DIORITE to class_1802.field_8413),
                "andesite" to (Rock.ANDESITE to class_1802.field_8082),
                "netherrack" to (Rock.NETHERRACK to class_1802.field_8328),
                "end_stone" to (Rock.END_STONE to class_1802.field_8518),
                "sandstone" to (Rock.SANDSTONE to class_1802.field_8709),
                "red_sandstone" to (Rock.RED_SANDSTONE to class_1802.field_8134)
        )) {
            // Skips both recipes for any chunk whose chunk_$type id containsSpecific does not
            // report.
            if (!Unified.containsSpecific(class_2960(IUG.MODID, "chunk_$type"), class_2378.field_11142))
                continue
            // Four chunks in a 2x2 grid craft one block, and the stonecutting below turns one
            // block back into four chunks, so the round trip neither gains nor loses material.
            RecipeHelper.addShapedEval(
                class_2960(IUG.MODID, "chunk_to_block_$type"),
                class_1799(pair.second),
                mapOf(
                    '#' to pair.first
                ),
                arrayOf(
                    "##",
                    "##"
                )
            )
            RecipeHelper.addStonecutting(
                class_2960(IUG.MODID, "block_to_chunk_$type"),
                pair.second,
                class_1799(pair.first, 4)
            )
        }
        // A second source, class_1802.field_8352, also cuts into four stone chunks. The _notcobble
        // suffix keeps its id apart from the block_to_chunk_stone recipe made in the loop.
        if (Unified.containsSpecific(class_2960(IUG.MODID, "chunk_stone"), class_2378.field_11142)) {
            RecipeHelper.addStonecutting(
                class_2960(IUG.MODID, "block_to_chunk_stone_notcobble"),
                class_1802.field_8352,
                class_1799(Rock.STONE, 4)
            )
        }

        // each entry is ((name to small) to medium) to large
        for (entry in listOf(
            "iron" to Ore.IRON_S to Ore.IRON_M to Ore.IRON_L,
            "gold" to Ore.GOLD_S to Ore.GOLD_M to Ore.GOLD_L
        )) {
            // Tracing the iron entry: first.first.first is "iron", first.first.second is IRON_S,
            // first.second is IRON_M and second is IRON_L. So nine small pieces craft one medium
            // piece here, and nine medium pieces craft one large piece below.
            RecipeHelper.addShapedEval(
                class_2960(IUG.MODID, "small_to_medium_${entry.first.first.first}"),
                class_1799(entry.first.second),
                mapOf(
                    '#' to entry.first.first.second
                ),
                arrayOf(
                    "###",
                    "###",
                    "###"
                )
            )
            RecipeHelper.addShapedEval(
                class_2960(IUG.MODID, "medium_to_large_${entry.first.first.first}"),
                class_1799(entry.second),
                mapOf(
                    '#' to entry.first.second
                ),
                arrayOf(
                    "###",
                    "###",
                    "###"
                )
            )
        }
        // Gated on the gem_tiny_coal id. Nine Gem.COAL craft one class_1802.field_8713, and the
        // shapeless recipe below splits one back into nine, so both directions keep the 9:1 ratio.
        if (Unified.containsSpecific(class_2960(IUG.MODID, "gem_tiny_coal"), class_2378.field_11142)) {
            RecipeHelper.addShapedEval(
                class_2960(IUG.MODID, "nugget_to_large_coal"),
                class_1799(class_1802.field_8713),
                mapOf(
                    '#' to Gem.COAL
                ),
                arrayOf(
                    "###",
                    "###",
                    "###"
                )
            )
            RecipeHelper.addShapelessEval(
                class_2960(IUG.MODID, "large_to_nugget_coal"),
                class_1799(Gem.COAL, 9),
                arrayOf(
                    class_1802.field_8713
                )
            )
        }

        for ((type, pair) in listOf(
            "iron" to ((Ore.IRON_M to class_1802.field_8675) to (Ore.IRON_L to class_1802.field_8620)),
            "gold" to ((Ore.GOLD_M to class_1802.field_8397) to (Ore.GOLD_L to class_1802.field_8695))
        )) {
            // Medium piece to nugget is always added, passing 0.05f, 50 and 25 explicitly. The
            // large-to-ingot call below passes only 1.0f and relies on RecipeHelper for the rest.
            RecipeHelper.addSmeltingBlasting(
                class_2960(IUG.MODID, "ore_chunk_${type}_to_nugget"),
                pair.first.first,
                class_1799(pair.first.second),
                0.05f, 50, 25)
            // The ingot recipe is added only when ore_${type}_large is this mod's specific id,
            // since that large field may hold a unified item.
            if (Unified.containsSpecific(class_2960(IUG.MODID, "ore_${type}_large"), class_2378.field_11142))
                RecipeHelper.addSmeltingBlasting(
                    class_2960(IUG.MODID, "ore_chunk_${type}_to_ingot"),
                    pair.second.first,
                    class_1799(pair.second.second),
                    1.0f
                )
        }

        // Each recipe combines one ore piece with Tool.CHISEL. coal_small turns a medium coal
        // piece into Gem.COAL, while coal turns a large one into class_1802.field_8713.
        for ((type, pair) in listOf(
            "coal_small" to (Ore.COAL_M to Gem.COAL),
            "coal" to (Ore.COAL_L to class_1802.field_8713),
            "diamond" to (Ore.DIAMOND to Gem.DIAMOND),
            "emerald" to (Ore.EMERALD to Gem.EMERALD)
        )) {
            RecipeHelper.addShapelessEval(
                class_2960(IUG.MODID, "chisel_$type"),
                class_1799(pair.second),
                arrayOf(
                    pair.first,
                    Tool.CHISEL
                )
            )
        }

        // A rough diamond or emerald plus Tool.POLISH_CLOTH gives the paired class_1802 item.
        for ((type, pair) in listOf(
            "diamond" to (Gem.DIAMOND to class_1802.field_8477),
            "emerald" to (Gem.EMERALD to class_1802.field_8687)
        )) {
            RecipeHelper.addShapelessEval(
                class_2960(IUG.MODID, "polish_$type"),
                class_1799(pair.second),
                arrayOf(
                    pair.first,
                    Tool.POLISH_CLOTH
                )
            )
        }

        if (Unified.containsSpecific(class_2960(IUG.MODID, "gem_tiny_coal"), class_2378.field_11142)) {
            // The anonymous class_1935 returns Gem.COAL each time method_8389 is called, so the
            // fuel entry follows the field's current item.
            FuelRegistry.INSTANCE.add(object: class_1935 {
                override fun method_8389() = Gem.COAL
            }, 175)
        }
    }

    fun loot() {
        // For each rock and ore, builds a table under this mod's id and a REPLACE injection into
        // the matching minecraft table. class_83.method_428 refers to the mod table by id, so the
        // mod table must be built under exactly that id.
        LootTableHelper.buildTables {
            // Wraps the item in an entry carrying one condition. That condition is built from an
            // item predicate on class_1893.field_9099 with a class_2096 bound made from 1, and it
            // is used for the block item each replaced minecraft table offers.
            fun makeSilkTouchEntry(item: class_1792): class_79.class_80<*> {
                val condition = class_223.method_945(
                    class_2073.class_2074.method_8973()
                        .method_8978(class_2035(class_1893.field_9099, class_2096.class_2100.method_9053(1)))
                )
                return entry(item, conditions = arrayOf(condition))
            }

            // A null medium or small skips that pool. For coal, whose small slot is null, the
            // table gets only the medium pool rolled with class_61(0f, 2.1f).
            fun makeOreSizesTable(identifier: class_2960, large: class_1792?, medium: class_1792?, small: class_1792?) {
                val oreGen = type(named(identifier), class_173.field_1172)
                if (medium != null)
                    pool(oreGen, pool(class_61(0f, 2.1f), arrayOf<class_79.class_80<*>>(
                        entry(medium)
                    )))
                if (small != null)
                    pool(oreGen, pool(class_61(0f, 3.1f), arrayOf<class_79.class_80<*>>(
                        entry(small)
                    )))
            }

            // Weighted entries combined into one class_65 entry that several tables below reuse,
            // so changing a weight here changes every table that includes it.
            val randomOres = class_65.method_386(
                entry(Ore.COAL_M, weight = 150),
                entry(Ore.COAL_L, weight = 100),
                entry(Ore.IRON_S, weight = 110),
                entry(Ore.IRON_M, weight = 60),
                entry(Ore.GOLD_S, weight = 85),
                entry(Ore.GOLD_M, weight = 45)
            )
            // Each entry is (chunk item to block item) to a flag. cobblestone reuses Rock.STONE
            // chunks with the block item that the stone chunk crafting recipe produces.
            for ((type, typeData) in listOf(
                "stone" to ((Rock.STONE to class_1802.field_8352) to true),
                "cobblestone" to ((Rock.STONE to class_1802.field_8724) to false),
                "andesite" to ((Rock.ANDESITE to class_1802.field_8082) to true),
                "granite" to ((Rock.GRANITE to class_1802.field_8532) to true),
                "diorite" to ((Rock.DIORITE to class_1802.field_8413) to true),
                "sandstone" to ((Rock.SANDSTONE to class_1802.field_8709) to false),
                "red_sandstone" to ((Rock.RED_SANDSTONE to class_1802.field_8134) to false),
                "netherrack" to ((Rock.NETHERRACK to class_1802.field_8328) to false),
                "end_stone" to ((Rock.END_STONE to class_1802.field_8518) to false)
            )) {
                // The first pool rolls chunks with class_61(0f, 2.5f). The second uses
                // class_61(0f, 3.5f) and adds randomOres only when the flag is true, which holds
                // for stone, andesite, granite and diorite.
                val gen = type(named(class_2960(IUG.MODID, "blocks/$type")), class_173.field_1172)
                pool(gen, pool(
                    class_61(0f, 2.5f),
                    arrayOf<class_79.class_80<*>>(entry(typeData.first.first))
                ))
                if (typeData.second) pool(gen, pool(
                    class_61(0f, 3.5f),
                    arrayOf<class_79.class_80<*>>(entry(typeData.first.first), randomOres)
                ))
                else pool(gen, pool(
                    class_61(0f, 3.5f),
                    arrayOf<class_79.class_80<*>>(entry(typeData.first.first))
                ))

                // The REPLACE injection gives minecraft:blocks/$type one class_44(1) roll of a
                // class_65 entry. That entry lists the silk-touch block item first and the mod
                // table blocks/$type second.
                val genInject = injection(type(named(class_2960("minecraft", "blocks/$type")), class_173.field_1172), LootTableHelper.InjectionType.REPLACE)
                pool(genInject, pool(class_44(1), arrayOf<class_79.class_80<*>>(class_65.method_386(
                    makeSilkTouchEntry(typeData.first.second),
                    class_83.method_428(class_2960(IUG.MODID, "blocks/$type"))
                ))))
            }

            // Each entry is (small, medium, large) to the ore block that the silk-touch entry drops.
            for ((type, pair) in listOf(
                "coal" to (Triple(null, Ore.COAL_M, Ore.COAL_L) to class_1802.field_8476),
                "iron" to (Triple(Ore.IRON_S, Ore.IRON_M, Ore.IRON_L) to class_1802.field_8599),
                "gold" to (Triple(Ore.GOLD_S, Ore.GOLD_M, Ore.GOLD_L) to class_1802.field_8775)
            )) {
                // The argument order is large, medium, small, so the Triple's third, second and
                // first are passed in that order.
                makeOreSizesTable(class_2960(IUG.MODID, "blocks/ores_$type"), pair.first.third, pair.first.second, pair.first.first)
                // This ore block table always gives one large piece. It then adds class_61(0f,
                // 1.75f) rolls of the ores_$type table built just above and class_61(0f, 2f) rolls
                // of randomOres.
                val gen = type(named(class_2960(IUG.MODID, "blocks/${type}_ore")), class_173.field_1172)
                pool(gen, pool(class_44(1), arrayOf<class_79.class_80<*>>(
                    entry(pair.first.third)
                )))
                pool(gen, pool(class_61(0f, 1.75f), arrayOf<class_79.class_80<*>>(
                    class_83.method_428(class_2960(IUG.MODID, "blocks/ores_$type"))
                )))
                pool(gen, pool(class_61(0f, 2f), arrayOf<class_79.class_80<*>>(
                    randomOres
                )))

                // The replacement for the minecraft ore table pairs the silk-touch entry for the
                // Triple's paired block item with the mod table of the same name.
                val genInject = injection(type(named(class_2960("minecraft", "blocks/${type}_ore")), class_173.field_1172), LootTableHelper.InjectionType.REPLACE)
                pool(genInject, pool(class_44(1), arrayOf<class_79.class_80<*>>(class_65.method_386(
                    makeSilkTouchEntry(pair.second),
                    class_83.method_428(class_2960(IUG.MODID, "blocks/${type}_ore"))
                ))))
            }

            for ((type, pair) in listOf(
                "diamond" to (Ore.DIAMOND to class_1802.field_8787),
                "emerald" to (Ore.EMERALD to class_1802.field_8837)
            )) {
                // Diamond and emerald have no size table: one roll gives the ore piece, and
                // class_61(0f, 3.5f) rolls draw from randomOres.
                val gen = type(named(class_2960(IUG.MODID, "blocks/${type}_ore")), class_173.field_1172)
                pool(gen, pool(class_44(1), arrayOf<class_79.class_80<*>>(
                    entry(pair.first)
                )))
                pool(gen, pool(class_61(0f, 3.5f), arrayOf<class_79.class_80<*>>(
                    randomOres
                )))

                val genInject = injection(type(named(class_2960("minecraft", "blocks/${type}_ore")), class_173.field_1172), LootTableHelper.InjectionType.REPLACE)
                pool(genInject, pool(class_44(1), arrayOf<class_79.class_80<*>>(class_65.method_386(
                    makeSilkTouchEntry(pair.second),
                    class_83.method_428(class_2960(IUG.MODID, "blocks/${type}_ore"))
                ))))
            }
        }
    }

    /**
     * All fields are var so init() can replace each with the item Unified.unify returns. The
     * initial TabItem instances are the ones init() registers.
     */
    object Rock {
        var STONE: class_1792 = TabItem()
        var GRANITE: class_1792 = TabItem()
        var DIORITE: class_1792 = TabItem()
        var ANDESITE: class_1792 = TabItem()

        var NETHERRACK: class_1792 = TabItem()
        var END_STONE: class_1792 = TabItem()

        var SANDSTONE: class_1792 = TabItem()
        var RED_SANDSTONE: class_1792 = TabItem()
    }

    /**
     * Only COAL_L, IRON_L, GOLD_L, DIAMOND and EMERALD are var, and those are the fields init()
     * passes to unify. The small and medium pieces stay this mod's own items.
     */
    object Ore {
        val COAL_M = TabItem()
        var COAL_L: class_1792 = TabItem()

        val IRON_S = TabItem()
        val IRON_M = TabItem()
        var IRON_L: class_1792 = TabItem()

        val GOLD_S = TabItem()
        val GOLD_M = TabItem()
        var GOLD_L: class_1792 = TabItem()


        var DIAMOND: class_1792 = TabItem()
        var EMERALD: class_1792 = TabItem()

        val LAPIS_LAZULI = TabItem()

    }

    /**
     * All three are var because init() unifies each. COAL is registered as gem_tiny_coal but
     * unified under nugget_coal.
     */
    object Gem {
        var DIAMOND: class_1792 = TabItem()
        var EMERALD: class_1792 = TabItem()

        var COAL: class_1792 = TabItem()
    }

    /**
     * CHISEL alone is var because init() unifies it. TAB's icon and the chisel recipes read it
     * after that.
     */
    object Tool {
        val POLISH_CLOTH = ItemCraftingTool()
        var CHISEL: class_1792 = ItemCraftingTool()
        val LAME_FLINT = ItemLameFlint()
    }
}
