// Stand-in of the game start: registers the vanilla items and blocks, runs each mod's main entrypoint, then loads the
// data (item tags, recipes, loot tables) as the game and its server would.
package stubs

import net.fabricmc.api.ModInitializer
import net.fabricmc.loader.FabricLoader
import net.minecraft.class_1802
import net.minecraft.class_1863
import net.minecraft.class_2246
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3489
import net.minecraft.class_52
import net.minecraft.class_55
import net.minecraft.class_60
import net.minecraft.class_77

object Game {
    val recipes = class_1863()
    val loot = class_60()
    private var started = false

    /** Starts the game once. */
    fun start() {
        if (started) return
        started = true
        class_1802.field_8162
        class_2246.field_10340
        for (name in FabricLoader.values("entrypoints", "main")) {
            val type = Class.forName(name)
            val entrypoint = type.fields.firstOrNull { it.name == "INSTANCE" }?.get(null) ?: type.getConstructor().newInstance()
            (entrypoint as ModInitializer).onInitialize()
        }
        loadData()
    }

    /** Loads the data: item tags, recipes, loot tables. */
    fun loadData() {
        class_3489.method_15106().load()
        recipes.method_20705(HashMap())
        // The vanilla table of each vanilla item's block drops the item itself.
        val items = class_2378.field_11142.entries.filterKeys { it.namespace == "minecraft" }
        loot.method_20712(items.entries.associateTo(HashMap()) { (id, item) ->
            class_2960(id.namespace, "blocks/" + id.path) to
                class_52.method_324().method_336(class_55.method_347().method_351(class_77.method_411(item))).method_338()
        })
    }
}
