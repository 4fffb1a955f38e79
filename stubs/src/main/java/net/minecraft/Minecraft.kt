// Stand-in of the Minecraft classes and members that the mods call, under their intermediary names (what each one is
// in the game: shared/minecraft-names.md). Plain data and the plain work a called member does; no rendering, no world.
@file:Suppress("ClassName", "FunctionName", "PropertyName", "EnumEntryName")

package net.minecraft

import java.util.Optional
import java.util.Random
import java.util.function.Consumer
import java.util.function.Supplier

/** Identifier. */
data class class_2960(val namespace: String, val path: String) {
    constructor(id: String) : this(id.substringBefore(':', "minecraft"), id.substringAfter(':'))

    fun method_12836() = namespace
    fun method_12832() = path
    override fun toString() = "$namespace:$path"
}

/** Pair. */
data class class_3545<A, B>(private val left: A, private val right: B) {
    fun method_15442() = left
    fun method_15441() = right
}

/** Registry. */
abstract class class_2378<T> {
    abstract fun method_10223(id: class_2960): T?
    abstract fun method_17966(id: class_2960): Optional<out T>
    abstract fun method_10221(obj: T): class_2960?
    abstract fun method_10250(id: class_2960): Boolean

    companion object {
        @JvmField val field_11142 = class_2370<class_1792>(class_2960("minecraft", "air"))

        @JvmStatic
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, obj: T): T {
            (registry as class_2370<V>).entries[id] = obj
            return obj
        }
    }
}

/** SimpleRegistry; with a default id (the item registry's air) an unknown id or object answers the default. */
open class class_2370<T>(private val default: class_2960? = null) : class_2378<T>() {
    val entries = LinkedHashMap<class_2960, T>()

    override fun method_10223(id: class_2960) = entries[id] ?: default?.let { entries[it] }
    override fun method_17966(id: class_2960) = Optional.ofNullable(entries[id])
    override fun method_10221(obj: T) = entries.entries.firstOrNull { it.value === obj }?.key ?: default
    override fun method_10250(id: class_2960) = id in entries
}

/** ItemConvertible. */
interface class_1935 {
    fun method_8389(): class_1792
}

/** Item. */
open class class_1792(settings: class_1793) : class_1935 {
    val group = settings.group
    val maxDamage = settings.maxDamage
    private var field_8008: class_1792? = null

    fun method_7858() = field_8008
    override fun method_8389() = this

    /** Item.Settings. */
    class class_1793 {
        var group: class_1761? = null
        var maxCount = 64
        var maxDamage = 0

        fun method_7892(group: class_1761) = apply { this.group = group }
        fun method_7889(count: Int) = apply { maxCount = count }
        fun method_7895(damage: Int) = apply { maxDamage = damage }
    }

    companion object {
        @JvmField val field_8005 = Random()
    }
}

/** AirBlockItem. */
class class_1739(settings: class_1792.class_1793) : class_1792(settings)

/** ItemStack. */
class class_1799(item: class_1935, var count: Int = 1) {
    private val item = item.method_8389()
    var damage = 0

    fun method_7909() = item

    /** Wears the stack; at its max damage it breaks: one item less, the wear cleared, and the callback told. */
    fun <T : class_1309> method_7956(amount: Int, entity: T, onBreak: Consumer<T>) {
        damage += amount
        if (damage >= item.maxDamage) {
            onBreak.accept(entity)
            count--
            damage = 0
        }
    }
}

/** ItemGroup: the icon is asked of its supplier each time it is wanted. */
class class_1761(val id: class_2960, private val iconSupplier: Supplier<class_1799>) {
    fun icon(): class_1799 = iconSupplier.get()
}

/** Items: the vanilla items the mods name, each registered under its id. */
object class_1802 {
    private fun item(path: String, item: class_1792 = class_1792(class_1792.class_1793())) =
        class_2378.method_10230(class_2378.field_11142, class_2960("minecraft", path), item)

    val field_8162 = item("air", class_1739(class_1792.class_1793()))
    val field_8600 = item("stick")
    val field_8620 = item("iron_ingot")
    val field_8745 = item("leather")
    val field_8675 = item("iron_nugget")
    val field_8145 = item("flint")
    val field_8724 = item("cobblestone")
    val field_8352 = item("stone")
    val field_8532 = item("granite")
    val field_8413 = item("diorite")
    val field_8082 = item("andesite")
    val field_8328 = item("netherrack")
    val field_8518 = item("end_stone")
    val field_8709 = item("sandstone")
    val field_8134 = item("red_sandstone")
    val field_8713 = item("coal")
    val field_8397 = item("gold_nugget")
    val field_8695 = item("gold_ingot")
    val field_8477 = item("diamond")
    val field_8687 = item("emerald")
    val field_8476 = item("coal_ore")
    val field_8599 = item("iron_ore")
    val field_8775 = item("gold_ore")
    val field_8787 = item("diamond_ore")
    val field_8837 = item("emerald_ore")
}

/** Block: its item is the item registered under the block's id. */
open class class_2248(settings: class_2251, private val id: String = "air") : class_1935 {
    override fun method_8389() = class_2378.field_11142.method_10223(class_2960("minecraft", id))!!

    /** Block.Settings. */
    class class_2251 {
        fun method_9629(hardness: Float, resistance: Float) = this

        companion object {
            fun method_9639(material: class_3614, color: class_3620) = class_2251()
        }
    }
}

/** Material. */
object class_3614 { val field_15914 = this }

/** MaterialColor. */
object class_3620 { val field_16023 = this }

/** Blocks. */
object class_2246 { val field_10340 = class_2248(class_2248.class_2251(), "stone") }

/** Tag: its items are loaded with the data. */
class class_3494(private val id: class_2960) {
    val values = mutableSetOf<class_1792>()

    fun method_15141(obj: Any?) = obj in values
    fun method_15143() = id
}

/** TagContainer: a tag asked for after the data load is loaded as it is made. */
class class_3503 {
    private val tags = LinkedHashMap<class_2960, class_3494>()
    private var loaded = false

    fun method_15193(id: class_2960) = tags.getOrPut(id) { class_3494(id).also { if (loaded) load(it) } }

    /** Loads each tag's items from data/NAMESPACE/tags/items/PATH.json, each value looked up in the item registry. */
    fun load() {
        loaded = true
        tags.values.forEach(::load)
    }

    private fun load(tag: class_3494) {
        val id = tag.method_15143()
        tag.values.clear()
        for (file in ClassLoader.getSystemResources("data/${id.namespace}/tags/items/${id.path}.json")) {
            for (value in com.google.gson.JsonParser.parseString(file.readText()).asJsonObject.getAsJsonArray("values"))
                class_2378.field_11142.method_17966(class_2960(value.asString)).ifPresent { tag.values += it }
        }
    }
}

/** ItemTags. */
object class_3489 {
    private val container = class_3503()
    val field_15544 = container.method_15193(class_2960("minecraft", "wool"))

    fun method_15106() = container
}

/** Hand. */
enum class class_1268 { field_5808, field_5810 }

/** ActionResult. */
enum class class_1269 { field_5812, field_5811 }

/** BlockPos. */
data class class_2338(val x: Int, val y: Int, val z: Int)

/** BlockHitResult. */
class class_3965

/** SoundEvents. */
object class_3417 { const val field_15145 = "item.flintandsteel.use" }

/** SoundCategory. */
enum class class_3419 { field_15245 }

/** World: keeps the sounds played (position, sound, pitch) and the fires lit. */
open class class_1937 {
    val sounds = mutableListOf<Triple<class_2338, String, Float>>()
    val fires = mutableListOf<class_2338>()

    fun method_8396(player: class_1657?, pos: class_2338, sound: String, category: class_3419, volume: Float, pitch: Float) {
        sounds += Triple(pos, sound, pitch)
    }
}

/** Entity. */
open class class_1297(val world: class_1937, private val pos: class_2338) {
    fun method_5704() = pos
}

/** LivingEntity: the stack in each hand, and the hands whose tool broke. */
open class class_1309(world: class_1937, pos: class_2338) : class_1297(world, pos) {
    val hands = HashMap<class_1268, class_1799>()
    val brokenTools = mutableListOf<class_1268>()

    fun method_5998(hand: class_1268?) = hands[hand]
    fun method_20236(hand: class_1268) { brokenTools += hand }
}

/** PlayerEntity. */
open class class_1657(world: class_1937, pos: class_2338) : class_1309(world, pos)

/** ItemUsageContext. */
class class_1838(private val world: class_1937, private val player: class_1657?, private val hand: class_1268,
                 private val stack: class_1799, private val pos: class_2338) {
    fun method_8036() = player
    fun method_8045() = world
    fun method_8041() = stack
    fun method_20287() = hand
    fun method_8037() = pos
}

/** FlintAndSteelItem: lights fire beside the block used, plays its sound, wears the stack by one. */
open class class_1786(settings: class_1792.class_1793) : class_1792(settings) {
    open fun method_7884(context: class_1838): class_1269 {
        val pos = context.method_8037()
        val player = context.method_8036()
        context.method_8045().fires += class_2338(pos.x, pos.y + 1, pos.z)
        context.method_8045().method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1f, field_8005.nextFloat() * 0.4f + 0.8f)
        if (player != null)
            context.method_8041().method_7956(1, player, Consumer { it.method_20236(context.method_20287()) })
        return class_1269.field_5812
    }
}

/** RecipeManager: keeps the recipe JSON it is given. */
class class_1863 {
    var recipes: Map<class_2960, com.google.gson.JsonObject> = mapOf()

    fun method_20705(recipes: MutableMap<class_2960, com.google.gson.JsonObject>) { this.recipes = recipes }
}

/** LootManager: keeps the tables it is given. */
class class_60 {
    var tables: Map<class_2960, class_52> = mapOf()

    fun method_20712(tables: MutableMap<class_2960, class_52>) { this.tables = tables }
}

/** LootContextTypes. */
object class_173 { val field_1172 = class_2960("minecraft", "block") }

/** LootTable; the loot classes print as text that names what they hold. */
class class_52(val type: class_2960?, val pools: List<class_55>) {
    /** LootTable.Builder. */
    class class_53 {
        private var type: class_2960? = null
        private val pools = mutableListOf<class_55>()

        fun method_336(pool: class_55.class_56) = apply { pools += pool.method_355() }
        fun method_334(type: class_2960) = apply { this.type = type }
        fun method_338() = class_52(type, pools)
    }

    companion object {
        fun method_324() = class_53()
    }
}

/** LootPool: its rolls are a class_44 or a class_61. */
class class_55(val rolls: Any, val entries: List<class_79.class_80<*>>) {
    /** LootPool.Builder. */
    class class_56 {
        private var rolls: Any = class_44(1)
        private val entries = mutableListOf<class_79.class_80<*>>()

        fun method_352(rolls: Any) = apply { this.rolls = rolls }
        fun method_351(entry: class_79.class_80<*>) = apply { entries += entry }
        fun method_355() = class_55(rolls, entries)
    }

    override fun toString() = "$rolls rolls: " + entries.joinToString(", ")

    companion object {
        fun method_347() = class_56()
    }
}

/** ConstantLootTableRange. */
data class class_44(val value: Int) {
    override fun toString() = "$value"
}

/** UniformLootTableRange. */
data class class_61(val min: Float, val max: Float) {
    override fun toString() = "$min-$max"
}

/** LootEntry; its builders here are the entries themselves. */
class class_79 {
    /** LootEntry.Builder: a weight and the conditions that must pass. */
    open class class_80<T> {
        var weight = 1
        val conditions = mutableListOf<class_223>()

        override fun toString() = (if (weight != 1) " (weight $weight)" else "") + conditions.joinToString("")
    }
}

/** ItemEntry. */
class class_77(val item: class_1792) : class_79.class_80<class_77>() {
    companion object {
        fun method_411(item: class_1935) = class_77(item.method_8389())
    }

    override fun toString() = "${class_2378.field_11142.method_10221(item)}" + super.toString()
}

/** AlternativeEntry: the first child whose conditions pass is taken. */
class class_65(val children: List<class_79.class_80<*>>) : class_79.class_80<class_65>() {
    companion object {
        fun method_386(vararg children: class_79.class_80<*>) = class_65(children.toList())
    }

    override fun toString() = children.joinToString(" | ", "first of [", "]") + super.toString()
}

/** LootTableEntry: rolls another table. */
class class_83(val table: class_2960) : class_79.class_80<class_83>() {
    companion object {
        fun method_428(table: class_2960) = class_83(table)
    }

    override fun toString() = "table $table" + super.toString()
}

/** MatchToolLootCondition. */
class class_223(val predicate: class_2073.class_2074) {
    companion object {
        fun method_945(predicate: class_2073.class_2074) = class_223(predicate)
    }

    override fun toString() = " if the tool has " + predicate.enchantments.joinToString()
}

/** ItemPredicate. */
class class_2073 {
    /** ItemPredicate.Builder. */
    class class_2074 {
        val enchantments = mutableListOf<class_2035>()

        fun method_8978(enchantment: class_2035) = apply { enchantments += enchantment }

        companion object {
            fun method_8973() = class_2074()
        }
    }
}

/** EnchantmentPredicate. */
data class class_2035(val enchantment: class_2960, val levels: class_2096.class_2100) {
    override fun toString() = "$enchantment $levels"
}

/** NumberRange. */
class class_2096 {
    /** NumberRange.IntRange. */
    data class class_2100(val min: Int?, val max: Int?) {
        override fun toString() = "${min ?: ""}..${max ?: ""}"

        companion object {
            fun method_9053(min: Int) = class_2100(min, null)
        }
    }
}

/** Enchantments. */
object class_1893 { val field_9099 = class_2960("minecraft", "silk_touch") }
