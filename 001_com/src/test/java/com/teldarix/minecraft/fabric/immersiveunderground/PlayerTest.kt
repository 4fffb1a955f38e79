/*
 * Drives the lame flint's block use and the use-block listener against a world that records sounds
 * and fires, counting what was lit, heard and broken.
 */
package com.teldarix.minecraft.fabric.immersiveunderground

import com.teldarix.minecraft.fabric.immersiveunderground.item.ModItems
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import net.fabricmc.fabric.api.event.player.UseBlockCallback
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.Game

class PlayerTest {
    init {
        Game.start()
    }

    private val world = class_1937()
    private val player = class_1657(world, class_2338(0, 64, 0))
    /**
     * JUnit makes a new instance per test, so each test starts with an empty world and an unworn
     * stack.
     */
    private val flint = class_1799(ModItems.Tool.LAME_FLINT)

    private fun strike(player: class_1657?) =
        ModItems.Tool.LAME_FLINT.method_7884(class_1838(world, player, class_1268.field_5810, flint, class_2338(3, 63, 0)))

    @Test
    fun `one strike of the lame flint in five lights fire, the others play its sound and wear it`() {
        repeat(320) { assertEquals(class_1269.field_5812, strike(player)) }
        val lit = world.fires.size
        // 64 expected; the bounds are more than four standard deviations away.
        assertTrue(lit in 30..100, "$lit fires")
        // Only sounds at the player's position count, so a sound played at the struck block (3,
        // 63, 0) is left out.
        val sounds = world.sounds.filter { it.first == player.method_5704() }
        // A strike that lit no fire plays one sound there, so 64 fires would leave 256 sounds.
        assertEquals(320 - lit, sounds.size)
        assertTrue(sounds.all { it.second == class_3417.field_15145 && it.third in 0.8f..1.2f })
        // Ten breaks of the stack in the hand used are expected however many fires were lit.
        assertEquals(List(10) { class_1268.field_5810 }, player.brokenTools)
    }

    @Test
    fun `with no player the lame flint does nothing and still succeeds`() {
        repeat(50) { assertEquals(class_1269.field_5812, strike(null)) }
        // With no player there is no fire, sound or wear, though the result stays field_5812.
        assertEquals(listOf<Any>(), world.sounds + world.fires)
        assertEquals(0, flint.damage)
    }

    @Test
    fun `the use-block handler reports a held stone and lets the use go on`() {
        val invoker = UseBlockCallback.EVENT.invoker()
        val console = System.out
        val out = ByteArrayOutputStream()
        System.setOut(PrintStream(out, true))
        try {
            for (held in listOf(class_1802.field_8352, class_1802.field_8724)) {
                player.hands[class_1268.field_5808] = class_1799(held)
                // field_5811 is the result the invoker passes over, so later listeners still run.
                assertEquals(class_1269.field_5811, invoker.interact(player, world, class_1268.field_5808, class_3965()))
            }
            assertEquals(class_1269.field_5811, invoker.interact(null, world, class_1268.field_5808, class_3965()))
        } finally {
            // Restored in finally so a failed assertion does not leave later output going into the
            // buffer.
            System.setOut(console)
        }
        // Over a held stone, a held cobblestone and no player, exactly one line is printed, ending
        // in the platform separator as println writes it.
        assertEquals("It's a stone!" + System.lineSeparator(), out.toString())
    }
}
