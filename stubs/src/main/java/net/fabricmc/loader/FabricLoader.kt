// Stand-in of Fabric Loader: the mods are the fabric.mod.json files found on the classpath.
package net.fabricmc.loader

import com.google.gson.JsonObject
import com.google.gson.JsonParser

object FabricLoader {
    val mods: List<JsonObject> = ClassLoader.getSystemResources("fabric.mod.json").toList()
        .map { JsonParser.parseString(it.readText()).asJsonObject }

    fun isModLoaded(id: String) = mods.any { it["id"].asString == id }

    /** The strings of one list in every fabric.mod.json, such as ("mixins") or ("entrypoints", "main"). */
    fun values(vararg path: String) = mods.flatMap { mod ->
        val parent = path.dropLast(1).fold(mod as JsonObject?) { json, key -> json?.getAsJsonObject(key) }
        parent?.getAsJsonArray(path.last())?.map { it.asString } ?: listOf()
    }
}
