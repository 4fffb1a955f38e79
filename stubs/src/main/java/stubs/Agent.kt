// Stand-in of Fabric Loader's launcher: a Java agent that applies the mixins named by every fabric.mod.json on the
// classpath with the real Mixin library, through a small Mixin service.
package stubs

import java.lang.instrument.ClassFileTransformer
import java.lang.instrument.Instrumentation
import java.net.URL
import java.security.ProtectionDomain
import net.fabricmc.loader.FabricLoader
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.logging.LoggerAdapterConsole
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.IClassBytecodeProvider
import org.spongepowered.asm.service.IClassProvider
import org.spongepowered.asm.service.IGlobalPropertyService
import org.spongepowered.asm.service.IPropertyKey
import org.spongepowered.asm.service.MixinService
import org.spongepowered.asm.service.MixinServiceAbstract
import org.spongepowered.asm.util.IConsumer

object Agent {
    @JvmStatic
    fun premain(args: String?, instrumentation: Instrumentation) {
        MixinBootstrap.init()
        // The side is fixed to SERVER in this stub, while Fabric Loader sets it from the
        // environment the game runs in, client or server.
        MixinEnvironment.getDefaultEnvironment().side = MixinEnvironment.Side.SERVER
        FabricLoader.values("mixins").forEach { Mixins.addConfiguration(it) }
        val service = MixinService.getService() as Service
        service.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT)
        val transformer = service.transformerFactory().createTransformer()
        instrumentation.addTransformer(object : ClassFileTransformer {
            override fun transform(loader: ClassLoader?, name: String, redefined: Class<*>?, domain: ProtectionDomain?, bytes: ByteArray): ByteArray? {
                // Classes of the bootstrap loader and classes being redefined are left as they
                // are, because this stub applies mixins through a Java agent, while Fabric Loader
                // applies them inside its own class loader.
                if (loader == null || redefined != null) return null
                try {
                    val dotted = name.replace('/', '.')
                    val out = transformer.transformClassBytes(dotted, dotted, bytes)
                    return if (out === bytes) null else out
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return null
                }
            }
        })
    }
}

class Service : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider {
    lateinit var phaseConsumer: IConsumer<MixinEnvironment.Phase>
    private val loader = ClassLoader.getSystemClassLoader()

    fun transformerFactory(): IMixinTransformerFactory = getInternal(IMixinTransformerFactory::class.java)
    override fun wire(phase: MixinEnvironment.Phase, consumer: IConsumer<MixinEnvironment.Phase>) {
        super.wire(phase, consumer)
        phaseConsumer = consumer
    }
    override fun getName() = "stubs"
    override fun isValid() = true
    override fun getClassProvider() = this
    override fun getBytecodeProvider() = this
    override fun getTransformerProvider() = null
    override fun getClassTracker() = null
    override fun getAuditTrail() = null
    override fun getPlatformAgents() = listOf<String>()
    override fun getPrimaryContainer() = ContainerHandleVirtual(name)
    override fun getResourceAsStream(name: String) = loader.getResourceAsStream(name)
    override fun createLogger(name: String) = LoggerAdapterConsole(name)
    override fun getClassPath() = arrayOf<URL>()
    override fun findClass(name: String): Class<*> = Class.forName(name, true, loader)
    override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)
    override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
    override fun getClassNode(name: String) = getClassNode(name, true)
    override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
    override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also {
        val stream = loader.getResourceAsStream(name.replace('.', '/') + ".class") ?: throw ClassNotFoundException(name)
        stream.use { input -> ClassReader(input).accept(it, readerFlags) }
    }
}

class Properties : IGlobalPropertyService {
    private class Key(val name: String) : IPropertyKey
    private val values = HashMap<String, Any?>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getProperty(key: IPropertyKey) = values[(key as Key).name] as T
    override fun setProperty(key: IPropertyKey, value: Any?) { values[(key as Key).name] = value }
    override fun <T> getProperty(key: IPropertyKey, default: T) = getProperty<T>(key) ?: default
    override fun getPropertyString(key: IPropertyKey, default: String) = getProperty(key, default).toString()
}
