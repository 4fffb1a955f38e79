// The example: starts the game with the mods on the classpath, then does what a player and the server would,
// printing what comes back.
@file:JvmName("Example")

package stubs

import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.fabricmc.fabric.api.registry.FuelRegistry
import net.minecraft.*

private val items = class_2378.field_11142
private fun item(id: String) = items.method_10223(class_2960(id))!!

fun main() {
    Game.start()
    println("Registered: " + items.entries.keys.filter { it.namespace == "immersiveunderground" })
    val chisel = item("unified:tool_chisel")
    println("unified:tool_chisel is " + items.method_10221(chisel))
    println("Creative tab icon: " + items.method_10221(chisel.group!!.icon().method_7909()))

    val recipes = Game.recipes.recipes
    println("${recipes.size} recipes loaded, among them:")
    for (id in listOf("make_chisel", "ore_chunk_iron_to_nugget_blasting")) println("  $id: " + recipes[class_2960("immersiveunderground", id)])
    println("c:rock holds " + class_3489.method_15106().method_15193(class_2960("c", "rock")).values.map(items::method_10221))
    println("Tiny coal burns ${FuelRegistry.INSTANCE.get(item("immersiveunderground:gem_tiny_coal"))} ticks")

    for (id in listOf("minecraft:blocks/stone", "immersiveunderground:blocks/stone", "minecraft:blocks/coal_ore",
            "immersiveunderground:blocks/coal_ore", "immersiveunderground:blocks/ores_coal")) {
        println("Loot table $id:")
        for (pool in Game.loot.tables.getValue(class_2960(id)).pools)
            println("  pool of $pool")
    }

    val world = class_1937()
    val player = class_1657(world, class_2338(0, 64, 0))
    for (held in listOf("minecraft:stone", "minecraft:flint")) {
        player.hands[class_1268.field_5808] = class_1799(item(held))
        println("Using a block holding $held: " +
            UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, class_3965()))
    }
    val flint = class_1799(item("immersiveunderground:tool_lame_flint"))
    player.hands[class_1268.field_5808] = flint
    repeat(10) {
        // In this stub each strike always adds a fire one block above the given position. In the
        // game, flint and steel first checks the block and the side hit, and lights fire only
        // where it can be placed.
        val context = class_1838(world, player, class_1268.field_5808, flint, class_2338(2, 63, 0))
        (flint.method_7909() as class_1786).method_7884(context)
    }
    println("Ten strikes of the lame flint: ${world.fires.size} fires lit, ${world.sounds.size} sounds played " +
        "(pitches ${world.sounds.map { "%.2f".format(it.third) }}), flint damage ${flint.damage}")
}
