// Stand-in of Fabric API's creative tab builder.
package net.fabricmc.fabric.api.client.itemgroup

import java.util.function.Supplier
import net.minecraft.class_1761
import net.minecraft.class_1799
import net.minecraft.class_2960

class FabricItemGroupBuilder(private val id: class_2960) {
    private lateinit var icon: Supplier<class_1799>

    fun icon(icon: Supplier<class_1799>) = apply { this.icon = icon }

    /**
     * Unset icon: build throws here; Fabric API defaults to an empty stack.
     */
    fun build() = class_1761(id, icon)

    companion object {
        fun create(id: class_2960) = FabricItemGroupBuilder(id)
    }
}
