package com.gitlab.quanovik.fabric.potatocore.data

import net.minecraft.class_1935
import net.minecraft.class_223
import net.minecraft.class_2960
import net.minecraft.class_52
import net.minecraft.class_55
import net.minecraft.class_77
import net.minecraft.class_79

/**
 * Builds loot tables under their ids; when loot loads, each is added, and an injection replaces the table of its id.
 */
object LootTableHelper {
    enum class InjectionType {
        REPLACE,
    }

    class NamedTable(val id: class_2960) {
        val builder: class_52.class_53 = class_52.method_324()
        var injection: InjectionType? = null
    }

    private val tables = mutableListOf<NamedTable>()

    fun buildTables(block: LootTableHelper.() -> Unit) = block()

    fun named(id: class_2960) = NamedTable(id).also { tables += it }

    fun type(table: NamedTable, type: class_2960) = table.apply { builder.method_334(type) }

    fun pool(table: NamedTable, pool: class_55.class_56) = table.apply { builder.method_336(pool) }

    /**
     * A pool of entries, rolled as often as the range (a class_44 or class_61) says.
     */
    fun pool(rolls: Any, entries: Array<class_79.class_80<*>>) =
        class_55.method_347().method_352(rolls).apply { entries.forEach { method_351(it) } }

    fun entry(item: class_1935, weight: Int = 1, conditions: Array<class_223> = arrayOf()) =
        class_77.method_411(item).apply {
            this.weight = weight
            this.conditions += conditions
        }

    fun injection(table: NamedTable, type: InjectionType) = table.apply { injection = type }

    /**
     * Adds the built tables to those being loaded: a plain table where its id has none yet, a REPLACE injection
     * in place of the table of its id.
     */
    @JvmStatic
    fun addTo(loading: MutableMap<class_2960, class_52>) = tables.forEach {
        if (it.injection == InjectionType.REPLACE || it.id !in loading) loading[it.id] = it.builder.method_338()
    }
}
