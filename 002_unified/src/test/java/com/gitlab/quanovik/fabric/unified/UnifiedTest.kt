/*
 * Exercises Unified's store of shared names against a registry made for each test. It checks which
 * object unify keeps as priorities compete, what the queries answer, and how lookups in the
 * unified, u and c namespaces reach the stored object.
 */
package com.gitlab.quanovik.fabric.unified

import net.minecraft.class_2370
import net.minecraft.class_2378
import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UnifiedTest {
    private val registry = class_2370<Any>()
    private val obj = class_2378.method_10230(registry, class_2960("test", "obj"), Any())

    @Test
    fun `unify keeps the first object, then the latest at equal or higher priority`() {
        assertSame(obj, Unified.unify(obj, "thing", registry))
        val equal = Any()
        assertSame(equal, Unified.unify(equal, "thing", registry, Unified.Priority.LOWEST))
        val higher = Any()
        assertSame(higher, Unified.unify(higher, "thing", registry, Unified.Priority.HIGH))
        // A lower priority loses and gets the winner back, not its own argument, so callers must
        // use the return value.
        assertSame(higher, Unified.unify(Any(), "thing", registry, Unified.Priority.NORMAL))
        assertSame(higher, Unified.get<Any>("thing", registry, true))
    }

    @Test
    fun `queries answer the stored object, and containsSpecific the id it is registered under`() {
        // Nothing is stored yet in this test's registry.
        assertNull(Unified.get<Any>("thing", registry, true))
        assertFalse(Unified.contains("thing", registry))
        Unified.unify(obj, "thing", registry)
        assertSame(obj, Unified.get<Any>("thing", registry, true))
        assertTrue(Unified.contains("thing", registry))
        assertFalse(Unified.contains("thing", class_2370<Any>()))
        Unified.unify(Any(), "loose", registry)
        // containsSpecific asks for the id an object is registered under: obj sits at test:obj,
        // while the shared name under test: is no id.
        assertTrue(Unified.containsSpecific(class_2960("test", "obj"), registry))
        assertFalse(Unified.containsSpecific(class_2960("test", "thing"), registry))
        assertFalse(Unified.containsSpecific(class_2960("test", "obj"), class_2370<Any>()))
    }

    @Test
    fun `registry lookups of unified, u and c names answer the stored object, else cotton's`() {
        // Registered directly under c:, not unified.
        val plain = class_2378.method_10230(registry, class_2960("c", "plain"), Any())
        Unified.unify(obj, "thing", registry)
        for (namespace in listOf("unified", "u", "c")) {
            assertSame(obj, registry.method_10223(class_2960(namespace, "thing")))
            assertSame(obj, registry.method_17966(class_2960(namespace, "thing")).get())
        }
        // Only the three namespaces are redirected; test:thing stays unknown.
        assertNull(registry.method_10223(class_2960("test", "thing")))
        assertFalse(registry.method_17966(class_2960("test", "thing")).isPresent)
        assertSame(plain, registry.method_10223(class_2960("c", "plain")))
        assertSame(plain, registry.method_17966(class_2960("c", "plain")).get())
        assertSame(plain, Unified.get<Any>("plain", registry, true))
        // A c: object found by get does not stop unify from storing obj and answering it.
        assertSame(obj, Unified.unify(obj, "plain", registry))
    }
}
