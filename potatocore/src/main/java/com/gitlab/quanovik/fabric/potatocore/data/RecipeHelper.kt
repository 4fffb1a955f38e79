/*
 * Keeps one builder closure per id, run only when addTo gets the map being loaded. Each builder
 * reads item ids from the item registry at that point, so an ingredient's id is the one it has at
 * load, not when the recipe was added.
 */
package com.gitlab.quanovik.fabric.potatocore.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import net.minecraft.class_1799
import net.minecraft.class_1935
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3494

/**
 * Records recipes under their ids; when recipes load, each is evaluated into vanilla recipe JSON. An ingredient is an
 * item (or anything convertible to one) or an item tag.
 */
object RecipeHelper {
    /**
     * A LinkedHashMap: recipes are added in first-insertion order, and a second add under an id
     * replaces the builder but keeps its place.
     */
    private val recipes = LinkedHashMap<class_2960, () -> JsonObject>()

    /**
     * A character missing from the map gives null, which fails the !! when recipes load.
     */
    fun addShapedEval(id: class_2960, result: class_1799, key: Map<Char, Any>, pattern: Array<String>) =
        addShapedEval(id, result, { key[it] }, pattern)

    /**
     * The key holds the ingredient of each pattern character other than space.
     */
    fun addShapedEval(id: class_2960, result: class_1799, key: (Char) -> Any?, pattern: Array<String>) {
        recipes[id] = {
            crafting("crafting_shaped", result).apply {
                add("pattern", JsonArray().apply { pattern.forEach { add(it) } })
                add("key", JsonObject().apply {
                    // Only the distinct non-space characters of the rows are asked for: rows " X"
                    // and "Y " ask for X and Y.
                    pattern.joinToString("").toSet().minus(' ').forEach { add(it.toString(), ingredient(key(it)!!)) }
                })
            }
        }
    }

    fun addShapelessEval(id: class_2960, result: class_1799, ingredients: Array<out Any>) =
        addShapelessEval(id, result) { ingredients }

    /**
     * The array is fetched anew at each load, so the ingredients can change between loads.
     */
    fun addShapelessEval(id: class_2960, result: class_1799, ingredients: () -> Array<out Any>) {
        recipes[id] = {
            crafting("crafting_shapeless", result).apply {
                add("ingredients", JsonArray().apply { ingredients().forEach { add(ingredient(it)) } })
            }
        }
    }

    fun addStonecutting(id: class_2960, ingredient: class_1935, result: class_1799) {
        // Stonecutting writes its count beside a bare result id, e.g. 4 for four chunks.
        recipes[id] = { single("stonecutting", ingredient, result).apply { addProperty("count", result.count) } }
    }

    /**
     * Adds a smelting and a blasting recipe, under the id's path with _smelting and _blasting.
     */
    fun addSmeltingBlasting(id: class_2960, ingredient: class_1935, result: class_1799, experience: Float,
                            smeltingTime: Int = 200, blastingTime: Int = 100) {
        // An id x:ore gives x:ore_smelting at 200 ticks and x:ore_blasting at 100 by default.
        for ((type, time) in listOf("smelting" to smeltingTime, "blasting" to blastingTime)) {
            recipes[class_2960(id.method_12836(), id.method_12832() + "_" + type)] = {
                single(type, ingredient, result).apply {
                    addProperty("experience", experience)
                    addProperty("cookingtime", time)
                }
            }
        }
    }

    /**
     * Adds every recorded recipe to the recipes being loaded.
     */
    @JvmStatic
    fun addTo(loading: MutableMap<class_2960, JsonObject>) = recipes.forEach { (id, recipe) -> loading[id] = recipe() }

    /**
     * The id of the item the convertible gives now, as a string such as minecraft:stick.
     */
    private fun idOf(item: class_1935) = class_2378.field_11142.method_10221(item.method_8389()).toString()

    private fun ingredient(ingredient: Any) = JsonObject().apply {
        // Anything not a tag must be an item convertible, else the cast throws when recipes load.
        if (ingredient is class_3494) addProperty("tag", ingredient.method_15143().toString())
        else addProperty("item", idOf(ingredient as class_1935))
    }

    private fun crafting(type: String, result: class_1799) = JsonObject().apply {
        addProperty("type", "minecraft:$type")
        add("result", JsonObject().apply {
            addProperty("item", idOf(result.method_7909()))
            addProperty("count", result.count)
        })
    }

    /**
     * Cooking and stonecutting share this shape: the ingredient object and a bare result id,
     * without a count.
     */
    private fun single(type: String, ingredient: class_1935, result: class_1799) = JsonObject().apply {
        addProperty("type", "minecraft:$type")
        add("ingredient", ingredient(ingredient))
        addProperty("result", idOf(result.method_7909()))
    }
}
